package com.weldazo.resourcemgt;

import com.weldazo.security.service.SecurityManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Reads and writes the files of the MMI. A path is taken under the working directory, where
 * the settings are written; the files that ship with the program are read from the classpath
 * where the working directory has none.
 */
public class ResourceManager
{

	private static ResourceManager resourceManager = null;

	private ResourceManager()
	{
	}

	public static ResourceManager getResourceManager()
	{
		if (resourceManager == null)
		{
			resourceManager = new ResourceManager();
		}
		return resourceManager;
	}

	/**
	 * @return the stream of the file, or null when there is none
	 */
	public InputStream getResourceStream(String strPath)
	{
		try
		{
			return new FileInputStream(strPath);
		}
		catch (FileNotFoundException ex)
		{
			return ResourceManager.class.getClassLoader().getResourceAsStream(strPath);
		}
	}

	/**
	 * Returns the file of the session's language: <LAN> in the path becomes its language code.
	 */
	public InputStream getLocalizedResourceAsStream(String strPath) throws FileNotFoundException
	{
		String strLanguageCode = SecurityManager.getSecurityManager().getSessionInfo().getLanguageCode();
		String strLocalizedPath = strPath.replace("<LAN>", strLanguageCode);
		InputStream stream = getResourceStream(strLocalizedPath);
		if (stream == null)
		{
			throw new FileNotFoundException("MMI_9001");
		}
		return stream;
	}

	public void writePropFile(String strPath, Properties properties) throws IOException
	{
		File file = new File(strPath).getAbsoluteFile();
		file.getParentFile().mkdirs();
		try (OutputStream stream = new FileOutputStream(file))
		{
			properties.store(stream, null);
		}
	}

}
