/*
 * Builds and keeps the single main window: its title from the software name and version, a
 * Security menu, the status zone at the bottom, and a close handler that saves the session. Labels
 * come from the LaunchPad screen map, loaded once in createGUI and looked up by key through
 * getLabelForLaunchpad, which StartupManager also uses for its status text.
 */
package com.weldazo.startup.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.service.SecurityHandler;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.security.ui.RequirePINScreen;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The launch pad: the main window of the MMI, with the Security menu and the status zone.
 */
public class LaunchPadUI
{

	private static LaunchPadUI launchPadUI = null;

	private JFrame m_mainFrame = new JFrame();

	/**
	 * Replaced by the loaded map. If loading fails this empty map stays, and every label lookup
	 * returns null.
	 */
	private Map m_screenMap = new HashMap();

	private LaunchPadUI()
	{
	}

	public static LaunchPadUI getLaunchPadUI()
	{
		if (launchPadUI == null)
		{
			// The instance is kept before the window is built, so that a message shown while it
			// is built finds the main window.
			launchPadUI = new LaunchPadUI();
			launchPadUI.createGUI();
		}
		return launchPadUI;
	}

	private void createGUI()
	{
		try
		{
			m_screenMap = ScreenResourceManager.getScreenElements("LaunchPad");
		}
		catch (FileNotFoundException e)
		{
			MessageHandler.displayMessage(e.getMessage(), "LaunchPad_en.properties");
		}
		// Building the first launch pad also creates the SecurityManager if nothing has yet, which
		// reads the system and session settings.
		SecurityManager securityManager = SecurityManager.getSecurityManager();
		m_mainFrame.setTitle(securityManager.getSoftwareName() + " " + securityManager.getVersion());

		JMenu securityMenu = new JMenu(getLabelForLaunchpad("menu_security"));
		// This constructor takes the item's action from the given object; setText then replaces
		// the name that action set.
		JMenuItem requirePINItem = new JMenuItem(RequirePINScreen.getScreen());
		requirePINItem.setText(getLabelForLaunchpad("menu_requirepin"));
		securityMenu.add(requirePINItem);
		// Declared final so the anonymous listener can use it; every click on Change PIN goes to
		// this one handler's init.
		final MenuItemListener changePINListener = new SecurityHandler();
		JMenuItem changePINItem = new JMenuItem(getLabelForLaunchpad("menu_changepin"));
		changePINItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				changePINListener.init(actionEvent);
			}
		});
		securityMenu.add(changePINItem);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(securityMenu);
		m_mainFrame.setJMenuBar(menuBar);

		m_mainFrame.getContentPane().add(StatusZoneUI.getStatusZoneUI(), BorderLayout.SOUTH);
		m_mainFrame.setSize(500, 300);
		m_mainFrame.setLocationRelativeTo(null);
		// Closing the launch pad saves the session, then ends the program.
		m_mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		m_mainFrame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent windowEvent)
			{
				try
				{
					SecurityManager.getSecurityManager().saveSessionInfo();
				}
				catch (IOException ex)
				{
					// A failed save is only printed; the window still closes and the program
					// exits.
					ex.printStackTrace();
				}
			}
		});
	}

	public JFrame getMainFrame()
	{
		return m_mainFrame;
	}

	public String getLabelForLaunchpad(String strKey)
	{
		return (String) m_screenMap.get(strKey);
	}

}
