package com.weldazo.commonlib;

import com.weldazo.messaging.service.MessageController;
import com.weldazo.startup.ui.LaunchPadUI;

import javax.swing.JOptionPane;

/**
 * Shows messages to the user over the main window. A message code is shown with its text from
 * the messages file; a text that is no code is shown as it is.
 */
public class MessageHandler
{

	private static MessageHandler messageHandler = null;

	private MessageHandler()
	{
	}

	public static MessageHandler getMessageHandler()
	{
		if (messageHandler == null)
		{
			messageHandler = new MessageHandler();
		}
		return messageHandler;
	}

	public static void displayMessage(String strMessage)
	{
		displayMessage(strMessage, "");
	}

	/**
	 * @param strMessage message code or text
	 * @param strArgument put in the place of {0} in the text
	 */
	public static void displayMessage(String strMessage, String strArgument)
	{
		String strText = strMessage;
		try
		{
			strText = MessageController.getMessage(strMessage);
		}
		catch (Exception ex)
		{
			// no code: the text is shown as it is
		}
		JOptionPane.showMessageDialog(LaunchPadUI.getLaunchPadUI().getMainFrame(), strText.replace("{0}", strArgument));
	}

}
