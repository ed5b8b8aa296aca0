/*
 * Swing action that opens the PIN cancel screen on top of the shared SIM PIN authentication dialog
 * when fired; a single lazily created instance is handed out through the static getter.
 */
package com.weldazo.security.event;

import com.weldazo.security.ui.PINCancelScreen;
import com.weldazo.security.ui.SimPinAuthenticationUI;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CancelSimPinAction extends AbstractAction
{

	private static final long serialVersionUID = 1L;

	private static CancelSimPinAction cancelSimPinAction = null;

	/**
	 * Private so that the static getter is the only way to obtain an instance.
	 */
	private CancelSimPinAction()
	{
	}

	public void actionPerformed(ActionEvent e)
	{
		
		PINCancelScreen cancelScreen = PINCancelScreen.getPINCancelScreen(SimPinAuthenticationUI.getAuthenticationUI(),"");
		cancelScreen.showPinCancelScreen();

	}

	public static CancelSimPinAction getCancelSimPinAction()
	{
		if (cancelSimPinAction == null)
		{
			cancelSimPinAction = new CancelSimPinAction();
		}
		return cancelSimPinAction;
	}

}
