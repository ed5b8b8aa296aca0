package com.weldazo.commonlib;

/**
 * The answer of a function handler: the response, or the error that the user is shown.
 */
public class UTResponse
{

	private Object m_response;

	private Object m_error;

	public UTResponse(Object response, Object error)
	{
		m_response = response;
		m_error = error;
	}

	public boolean hasErrors()
	{
		return m_error != null;
	}

	public Object getError()
	{
		return m_error;
	}

	public Object getResponse()
	{
		return m_response;
	}

}
