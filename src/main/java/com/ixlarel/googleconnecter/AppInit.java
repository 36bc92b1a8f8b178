/*
 * Stores the expansion file setup sent from the AIR side and passes the public key to the download
 * service. The arguments are the key, the slot count, and then a version and a size for the main
 * file and for the patch file.
 */
package com.ixlarel.googleconnecter;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AppInit implements FREFunction
{
    private static final String LOG_TAG = "UC";

    @Override
    public FREObject call(FREContext _context, FREObject[] args) 
    {
        String PublicKey = "";
    	try
    	{
            PublicKey = args[0].getAsString();
            int numOfExpansions = args[1].getAsInt();
            int version_1 = args[2].getAsInt();
            int size_1 = args[3].getAsInt();
            int version_2 = args[4].getAsInt();
            int size_2 = args[5].getAsInt();

            // Slots 0 and 1 are written, so a count below 2 makes a store throw. A size of 0 or
            // less leaves its slot null, and the download check skips null slots.
            AppXAPKFiles.xAPKS = new AppXAPKFiles[numOfExpansions];

            if(size_1 > 0)
            	AppXAPKFiles.xAPKS[0] = new AppXAPKFiles(true, version_1, size_1);
            
            if(size_2 > 0)
            	AppXAPKFiles.xAPKS[1] = new AppXAPKFiles(false, version_2, size_2);
    	}
    	
    	catch(Exception e)
    	{
    		Log.i(LOG_TAG, (e.getMessage()!=null ? e.getMessage() : e.toString()));
    	}
        
        // This runs even when reading the arguments fails.
        AppDownloaderService.setPublicKey(PublicKey);
    
        return null;
    }
}
