/*
 * Fixed record of one expansion file's main flag, version and size; the static xAPKS holds the set
 * that AppInit fills.
 */
package com.ixlarel.googleconnecter;

public class AppXAPKFiles
{
    public final boolean mIsMain;
    public final int mFileVersion;
    public final long mFileSize;
    
    public static AppXAPKFiles[] xAPKS = new AppXAPKFiles[0];

    public AppXAPKFiles(boolean isMain, int fileVersion, long fileSize)
    {
        mIsMain = isMain;
        mFileVersion = fileVersion;
        mFileSize = fileSize;
    }
}
