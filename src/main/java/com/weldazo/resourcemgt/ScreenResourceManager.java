package com.weldazo.resourcemgt;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Properties;

/**
 * Gives the texts of a screen from its file in the session's language.
 */
public class ScreenResourceManager
{

	private static final String SCREENS_PATH = "com/weldazo/resource/screens/";

	/**
	 * @param strScreenName name of the screen, e.g. SimPinLogin
	 * @return the screen's texts by their keys
	 * @throws FileNotFoundException with the message code MMI_9001 when the screen has no file
	 */
	public static Map getScreenElements(String strScreenName) throws FileNotFoundException
	{
		Properties properties = new Properties();
		try (InputStream stream = ResourceManager.getResourceManager()
				.getLocalizedResourceAsStream(SCREENS_PATH + strScreenName + "_<LAN>.properties"))
		{
			properties.load(stream);
		}
		catch (FileNotFoundException ex)
		{
			throw ex;
		}
		catch (IOException ex)
		{
			throw new UncheckedIOException(ex);
		}
		return properties;
	}

}
