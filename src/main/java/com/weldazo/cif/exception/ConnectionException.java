package com.weldazo.cif.exception;

/**
 * Thrown when the UT cannot be reached or the link to it breaks.
 */
public class ConnectionException extends Exception
{

	private static final long serialVersionUID = 1L;

	public ConnectionException(String strMessage)
	{
		super(strMessage);
	}

}
