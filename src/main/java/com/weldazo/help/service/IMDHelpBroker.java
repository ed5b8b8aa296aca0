package com.weldazo.help.service;

import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.Dialog;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the help of the MMI in its main help window, over the launch pad. The window stays
 * usable while a modal dialog is open.
 */
public class IMDHelpBroker
{

	private static final String HELP_FILE = "com/weldazo/help/resource/Help_<LAN>.properties";

	private static IMDHelpBroker helpBroker = null;

	private JDialog m_helpWindow = null;

	private JTextArea m_helpTextArea = null;

	private IMDHelpBroker()
	{
	}

	public static IMDHelpBroker getIMDHelpBroker()
	{
		if (helpBroker == null)
		{
			helpBroker = new IMDHelpBroker();
		}
		return helpBroker;
	}

	/**
	 * Puts the help of the id in the main window without bringing the window up; "" clears it.
	 */
	public void displayHelpInMainWindow(String strHelpId)
	{
		displayHelpInMainWindow(strHelpId, false);
	}

	/**
	 * Puts the help of the id in the main window, and shows the window when bShow is true.
	 */
	public void displayHelpInMainWindow(String strHelpId, boolean bShow)
	{
		if (m_helpWindow == null)
		{
			m_helpWindow = new JDialog(LaunchPadUI.getLaunchPadUI().getMainFrame(), "Help");
			m_helpWindow.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
			m_helpTextArea = new JTextArea();
			m_helpTextArea.setEditable(false);
			m_helpTextArea.setLineWrap(true);
			m_helpTextArea.setWrapStyleWord(true);
			m_helpWindow.getContentPane().add(new JScrollPane(m_helpTextArea));
			m_helpWindow.setSize(400, 300);
			m_helpWindow.setLocationRelativeTo(LaunchPadUI.getLaunchPadUI().getMainFrame());
		}
		m_helpTextArea.setText(getHelpText(strHelpId));
		if (bShow)
		{
			m_helpWindow.setVisible(true);
			m_helpWindow.toFront();
		}
	}

	/**
	 * Shows the help of the id, or where there is none, the help of the screen that the alias
	 * names.
	 */
	public void displayHelpInMainWindow(String strHelpId, String strAliasName)
	{
		displayHelpInMainWindow(strHelpId == null ? strAliasName : strHelpId, true);
	}

	private String getHelpText(String strHelpId)
	{
		Properties properties = new Properties();
		try (InputStream stream = ResourceManager.getResourceManager().getLocalizedResourceAsStream(HELP_FILE))
		{
			properties.load(stream);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		return properties.getProperty(strHelpId, "");
	}

}
