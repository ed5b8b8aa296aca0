/*
 * Swing action for confirming a SIM PIN entry. It collects the entered PIN, plus the replacement
 * PIN when the dialog is showing that field, passes them to the security manager and then reads
 * back the PIN status. A status of "READY" closes the dialog, shows a wait cursor and a
 * retrieving-status indicator on the launch pad, and starts the post-PIN startup work on a new
 * thread. Any other status closes the dialog and reopens it with the freshly read status. The
 * single instance comes from a lazily filled static field.
 */
package com.weldazo.security.event;

import com.weldazo.security.service.SecurityManager;
import com.weldazo.security.ui.SimPinAuthenticationUI;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPadUI;
import com.weldazo.startup.ui.StatusZoneUI;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

public class SimPinOKAction extends AbstractAction
{

	private static final long serialVersionUID = 1L;

	private static SimPinOKAction simPinOKAction = null;

	public void actionPerformed(ActionEvent e)
	{
		// Entries are added in a fixed order: the current PIN first, then the replacement PIN only
		// when that field is displayed, so the list holds one or two strings.
		ArrayList<String> simPinlist = new ArrayList<String>();
		String strSimPin = new String(SimPinAuthenticationUI.getAuthenticationUI().getPassward().getPassword());
		simPinlist.add(strSimPin);
		if (SimPinAuthenticationUI.getAuthenticationUI().isBShowReplacementPin())
		{
			String strReplacePin = new String(SimPinAuthenticationUI.getAuthenticationUI().getRevisedPINPassward()
					.getPassword());
			simPinlist.add(strReplacePin);
		}
		SecurityManager.getSecurityManager().setSimPin(simPinlist);
		final String strPinStatus = SecurityManager.getSecurityManager().getSimPinStatus();
		
		
				System.err.println("SimPinOKAction.actionPerformed()----------->"+strPinStatus);
                if ("READY".equals(strPinStatus))
                {                	
                	LaunchPadUI.getLaunchPadUI().getMainFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
                	StatusZoneUI.getStatusZoneUI().updateUIForStatusChange("com/weldazo/startup/resource/images/Retrieving_Status.gif",
    						LaunchPadUI.getLaunchPadUI().getLabelForLaunchpad("stsretrivingstatus"));
                    SimPinAuthenticationUI.getAuthenticationUI().dispose();
                    // Post-PIN startup runs on its own thread so this handler can return right
                    // after disposing the dialog instead of waiting for it.
                    Thread postSimPinThread = new Thread(new Runnable() {
                    	public void run() {
                    		StartupManager.getStartupManager().updateMMIPostSimPin();
                    	}
                	});
                    postSimPinThread.start();                   
                }
                else
                {
                	SimPinAuthenticationUI.getAuthenticationUI().dispose();
                	final String strTempPinStatus=SecurityManager.getSecurityManager().getSimPinStatus(); 
                	System.err.println("SimPinOKAction.actionPerformed() before authentication dialog"+strTempPinStatus);
    				SimPinAuthenticationUI.getAuthenticationUI().showAuthenticationDialog(strTempPinStatus);
    				System.out.println("SimPinOKAction.actionPerformed() after authentication dialog");
                }
               
	}

	public static SimPinOKAction getSimPinOKAction()
	{
		if (simPinOKAction == null)
		{
			simPinOKAction = new SimPinOKAction();
		}
		return simPinOKAction;
	}

}
