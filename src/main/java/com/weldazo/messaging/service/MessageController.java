package com.weldazo.messaging.service;

import com.weldazo.resourcemgt.ResourceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.PropertyResourceBundle;

/**
 * Gives the texts of the message codes from the messages file of the session's language.
 */
public class MessageController
{

	private static final String MESSAGES_FILE = "com/weldazo/messaging/resource/Messages_<LAN>.properties";

	/**
	 * @return the text of the code
	 * @throws IOException when the messages file cannot be read
	 * @throws java.util.MissingResourceException when the code has no text
	 */
	public static String getMessage(String strCode) throws IOException
	{
		try (InputStream stream = ResourceManager.getResourceManager().getLocalizedResourceAsStream(MESSAGES_FILE))
		{
			return new PropertyResourceBundle(stream).getString(strCode);
		}
	}

}
