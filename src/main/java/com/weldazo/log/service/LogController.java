package com.weldazo.log.service;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the log messages of the MMI, one logger for each type of log (event, debug, ...).
 */
public class LogController
{

	private static LogController logController = null;

	private LogController()
	{
	}

	public static LogController getLogController()
	{
		if (logController == null)
		{
			logController = new LogController();
		}
		return logController;
	}

	/**
	 * @param strLogType type of log, e.g. event or debug
	 * @param strLevel level of the message, e.g. info
	 * @param strMessage the message
	 */
	public void addLogMsg(String strLogType, String strLevel, String strMessage)
	{
		Logger.getLogger("com.weldazo." + strLogType).log(Level.parse(strLevel.toUpperCase()), strMessage);
	}

}
