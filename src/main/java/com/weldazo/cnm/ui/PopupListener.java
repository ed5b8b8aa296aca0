package com.weldazo.cnm.ui;

/**
 * Listener of the connection manager's menu; holds the default data connection.
 */
public class PopupListener
{

	// Id of the default data connection, as the session holds it
	public static int m_defaultConnectionId = 0;

}
