package com.weldazo.exception;

/**
 * A request that the UT refused or that could not be carried out.
 */
public class BusinessException extends Exception
{

	private static final long serialVersionUID = 1L;

	public BusinessException(String strMessage)
	{
		super(strMessage);
	}

}
