/*
 * Loads the localized facility mapping properties and keeps only the keys that are also present in
 * a caller-supplied set. A missing file or a read failure is reported through the message handler.
 */
package com.weldazo.security.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ResourceManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This Class will read the FacilityMapper.properties file based on the language selected
 * and returns the Map object enclosing the "UT" supported facilities
 * for the local system. 
 * 
 */
public class FaciltyResourceManager 
{
	private static Map getFacilityMap() throws IOException
	{
		ResourceManager mgr = ResourceManager.getResourceManager();
		InputStream stream = mgr
				.getLocalizedResourceAsStream("com/weldazo/security/resource/FacilityMapper_<LAN>.properties");			
		Properties props = new Properties();
		
		try
		{
			props.load(stream);
		}
		finally
		{
			stream.close();
		}
		
		return props;

	}
	
	public static Map getUTSupportedFaciltyMap(Set entrySet)
	{
		Map map = null;
		try 
		{
			map = getFacilityMap();
			
			// Keys are copied to a separate set so the map is not changed while its key set is
			// read; the difference is exactly the keys to drop, e.g. keys {A,B,C} with entrySet
			// {A,C} leaves {B}, so only B is removed.
			Set newSet = new HashSet(map.keySet());
			newSet.removeAll(entrySet);
			Iterator itr = newSet.iterator();
			while(itr.hasNext())
			{
				Object key = itr.next();
				map.remove(key);
			}
			
		} 
		catch (FileNotFoundException ex) 
		{
			MessageHandler.getMessageHandler().displayMessage("MMI_9001", "FacilityMapper.properties");
		} 
		catch (IOException ex) 
		{
			MessageHandler.getMessageHandler().displayMessage("MMI_9003");
		} 
		// Stays null when loading fails, so callers receive null rather than an empty map.
		return map;
	}
}
