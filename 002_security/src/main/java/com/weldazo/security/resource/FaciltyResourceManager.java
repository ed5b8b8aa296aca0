/*
 * Loads a locale-specific facility properties file, picked by the session's language code, and
 * trims it down to the keys a caller supports. getUTSupportedFaciltyMap calls getFacilityMap, then
 * removes every key that is absent from the given set; load failures are reported through
 * MessageHandler.
 */
package com.weldazo.security.resource;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.security.bo.SessionInfo;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class FaciltyResourceManager
 {
 	
	private static Map getFacilityMap() throws Exception 
	{
		String strFaciltyFilePath =
				"com/weldazo/security/resource/FacilityMapper";
				
        String strLocale = null;
        
        SessionInfo sessionInfo =null;
        
        SecurityResourceManager ss =new SecurityResourceManager();
        
        try
        {
        	sessionInfo =ss.readSessionInfo();
        
	        System.out.println("Language is = "+sessionInfo.getLanguageCode());
	        
	        strLocale = (sessionInfo.getLanguageCode());
        }
        catch(Exception ee) 
        {
        	System.out.println("The Language Code in session info could not be created");
        }
        
        // If reading the session failed, strLocale is still null here and the path is built with
        // "null" as its locale part.
        strFaciltyFilePath = strFaciltyFilePath + "_"+ strLocale + ".properties";
        
        // The system class loader resolves the path from the classpath root, so it has no leading
        // slash.
        InputStream stream =
		ClassLoader.getSystemClassLoader().
		getResourceAsStream(strFaciltyFilePath);
		if (stream == null) {
			throw new FileNotFoundException(strFaciltyFilePath);
		}
		Properties properties = new Properties();
        try {
            properties.load(stream);
        } finally {
            stream.close();
        }
        return properties;
	}
	
 public static Map getUTSupportedFaciltyMap(Set entrySet)
 {
  Map map = null;

  try
{
   map = getFacilityMap();
   // Copying the keys lets the loop below remove entries from the map without changing the set it
   // iterates. For keys {A,B,C} and entrySet {B}, A and C are removed and the map keeps only B.
   Set newSet = new HashSet(map.keySet()); 
   newSet.removeAll(entrySet);    
   Iterator it = newSet.iterator();
   while(it.hasNext())
   {
    Object key = it.next();
    map.remove(key);
   }
  }

  catch (FileNotFoundException ex)
  {
   MessageHandler.displayMessage("MMI_9001", "FacilityMapper.properties");
  }
  catch (Exception ex)
  {
	   MessageHandler.displayMessage("MMI_9003");
  }

  // Null when getFacilityMap threw, since map was never assigned.
  return map;
 }
 
}
