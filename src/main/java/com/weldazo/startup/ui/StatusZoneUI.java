package com.weldazo.startup.ui;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * The status zone of the launch pad: an image and a text that tell the state of the UT.
 */
public class StatusZoneUI extends JPanel
{

	private static final long serialVersionUID = 1L;

	private static StatusZoneUI statusZoneUI = null;

	private JLabel m_statusLabel = new JLabel();

	private StatusZoneUI()
	{
		super(new FlowLayout(FlowLayout.LEADING));
		setBorder(new EtchedBorder());
		add(m_statusLabel);
	}

	public static StatusZoneUI getStatusZoneUI()
	{
		if (statusZoneUI == null)
		{
			statusZoneUI = new StatusZoneUI();
		}
		return statusZoneUI;
	}

	/**
	 * @param strImagePath classpath of the image, null for none
	 * @param strStatusText the text of the status
	 */
	public void updateUIForStatusChange(String strImagePath, String strStatusText)
	{
		m_statusLabel.setIcon(strImagePath == null ? null
				: new ImageIcon(StatusZoneUI.class.getClassLoader().getResource(strImagePath)));
		m_statusLabel.setText(strStatusText);
	}

}
