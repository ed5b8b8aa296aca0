package com.weldazo.startup.service;

import com.weldazo.security.service.SecurityManager;
import com.weldazo.security.ui.SimPinAuthenticationUI;
import com.weldazo.startup.ui.LaunchPadUI;
import com.weldazo.startup.ui.StatusZoneUI;

import java.awt.Cursor;
import java.util.ArrayList;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Starts the MMI: reads the settings, shows the launch pad and asks the UT for its SIM state.
 */
public class StartupManager
{

	// Look and feel of the launch pad, set back after a dialog made in the native one
	public static final LookAndFeel LAUNCHPAD_LOOKANDFEEL = new MetalLookAndFeel();

	private static StartupManager startupManager = null;

	private StartupManager()
	{
	}

	public static StartupManager getStartupManager()
	{
		if (startupManager == null)
		{
			startupManager = new StartupManager();
		}
		return startupManager;
	}

	public static void main(String[] args)
	{
		try
		{
			UIManager.setLookAndFeel(LAUNCHPAD_LOOKANDFEEL);
		}
		catch (UnsupportedLookAndFeelException ex)
		{
			ex.printStackTrace();
		}
		getStartupManager().startMMI();
	}

	/**
	 * Shows the launch pad, then the SIM PIN dialog when the UT's SIM is not READY. The dialog is
	 * modal: this returns once it is closed.
	 */
	public void startMMI()
	{
		SecurityManager securityManager = SecurityManager.getSecurityManager();
		LaunchPadUI launchPadUI = LaunchPadUI.getLaunchPadUI();
		launchPadUI.getMainFrame().setVisible(true);
		launchPadUI.getMainFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		StatusZoneUI.getStatusZoneUI().updateUIForStatusChange("com/weldazo/startup/resource/images/Retrieving_Status.gif",
				launchPadUI.getLabelForLaunchpad("stsretrivingstatus"));
		securityManager.setSimPin(new ArrayList<String>());
		String strPinStatus = securityManager.getSimPinStatus();
		if (strPinStatus == null)
		{
			// the UT could not be reached
			setUTDisconnected(true);
			launchPadUI.getMainFrame().setCursor(Cursor.getDefaultCursor());
		}
		else if ("READY".equals(strPinStatus))
		{
			updateMMIPostSimPin();
		}
		else
		{
			SimPinAuthenticationUI.getAuthenticationUI().showAuthenticationDialog(strPinStatus);
		}
	}

	/**
	 * Finishes the start once the SIM is READY.
	 */
	public void updateMMIPostSimPin()
	{
		setUTDisconnected(false);
		LaunchPadUI.getLaunchPadUI().getMainFrame().setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * Shows in the status zone whether the MMI goes on without the UT.
	 */
	public static void setUTDisconnected(boolean bUTDisconnected)
	{
		String strStatusKey = bUTDisconnected ? "stsdisconnected" : "stsconnected";
		StatusZoneUI.getStatusZoneUI().updateUIForStatusChange(null,
				LaunchPadUI.getLaunchPadUI().getLabelForLaunchpad(strStatusKey));
	}

}
