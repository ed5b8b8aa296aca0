/*
 * Modal dialog that lets the user turn PIN locking on or off for one facility. The constructor
 * builds the layout and then shows the dialog. Because the dialog is modal, construction returns
 * only after the dialog is disposed. Picking a facility fetches its current lock status into the
 * radio buttons, and clicking a radio button reveals the PIN field. OK then sends the chosen state
 * and the PIN to SecurityHandler. Facility names are turned back into codes by a reverse lookup
 * over the filtered facility map, and the PIN field's document caps input at that facility's
 * password length.
 */
package com.weldazo.security.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.security.resource.FaciltyResourceManager;
import com.weldazo.security.service.FacilityComparator;
import com.weldazo.security.service.SecurityHandler;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class RequirePINScreen extends JDialog implements ActionListener
{
	private JRadioButton m_enableRadioButton;
	
	private JRadioButton m_disableRadioButton;
	
	private JComboBox m_facilityJComboBox;
	
	private JPasswordField m_pinJPasswordField;
	
	//getting the facility's information for display with facility code
	private Map m_facilitiesMap;

	/**
	 * Maps facility code to display name after filtering. Its values are the combo items, and
	 * getFacilityKey searches it to map a name back to a code.
	 */
	private Map m_utSupportedFacilitiesMap;
	
	private JLabel jLabel2;
	
	/**
	 * Help topic id passed to the help broker when Help is pressed.
	 */
	private String m_smyAliasName = "RequirePINScreen";
	
	/**
	 * Owned by and centred on the launch pad frame. The 450 by 240 size is a starting size;
	 * createGUI may widen it to fit long facility names.
	 */
	public RequirePINScreen()
	{
		super(LaunchPad.getLaunchPadFrame());
		setModal(true);
		setSize(450, 240);
		setLocationRelativeTo(LaunchPad.getLaunchPadFrame());
		setResizable(false);
		// createGUI ends with setVisible(true), so for this modal dialog the constructor blocks
		// until the dialog is closed.
		createGUI();
	}

	private void createGUI()
	{
		// The screen map supplies the title and the texts of the labels, radio buttons and
		// buttons, looked up by key.
		Map map = new SecurityHandler().getScreenMap("RequirePIN");
		setTitle(map.get("title").toString());
		
		Container contentPane = getContentPane();
  
		JPanel jPanel1 = new JPanel();
		BoxLayout boxLayout = new BoxLayout(jPanel1, BoxLayout.Y_AXIS);
		jPanel1.setLayout(boxLayout);
	  
		Box box1 = Box.createHorizontalBox();
		String strLabel1 = (String)map.get("label1");
		JLabel selectPINLabel = new JLabel(strLabel1);
		selectPINLabel.setFont(ConstantClass.T3FONT);
		box1.add(Box.createHorizontalStrut(20));
		box1.add(selectPINLabel);
		box1.add(Box.createHorizontalGlue());
		jPanel1.add(Box.createVerticalStrut(10));
		jPanel1.add(box1);	
  
		Box box2 = Box.createHorizontalBox();
		SecurityHandler securityHandler = new SecurityHandler();
		m_facilitiesMap = securityHandler.getAllFacilities();
		// With no facility data the method stops here, before any combo, button or PIN field is
		// created and before the dialog is shown.
		if(m_facilitiesMap == null)
		{
			return;
		}
		Set keySet = m_facilitiesMap.keySet();
		// Derives the displayed code-to-name map from the codes of all facilities; the codes
		// checked below are then removed from it.
		m_utSupportedFacilitiesMap = FaciltyResourceManager.getUTSupportedFaciltyMap(keySet);
		//Removing the unsupported facilities AB, AC & AG from m_utSupportedFacilitiesMap
		if(m_utSupportedFacilitiesMap.containsKey("AB"))
		{
			m_utSupportedFacilitiesMap.remove("AB");
		}
		if(m_utSupportedFacilitiesMap.containsKey("AC"))
		{
			m_utSupportedFacilitiesMap.remove("AC");
		}

		if(m_utSupportedFacilitiesMap.containsKey("AG"))
		{
			m_utSupportedFacilitiesMap.remove("AG");
		}
		//Removing the UT facility unless logged in with AddValue UT
		if(!(com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue")))
		{
			if(m_utSupportedFacilitiesMap.containsKey("UT"))
			{
				m_utSupportedFacilitiesMap.remove("UT");
			}
		}
		// Measures each remaining facility name in the dialog font, so the combo box can be made
		// wide enough for it.
		FontRenderContext renderContext = new FontRenderContext(new AffineTransform(), true, true);

		ArrayList<Integer> facilityList = new ArrayList<Integer>();
		Rectangle2D rectangle2D = null;
		String key = null;
		String value = null;

		Set eventTableSet = m_utSupportedFacilitiesMap.keySet();
		Iterator iterator = eventTableSet.iterator();
		while(iterator.hasNext())
		{
			key = (String)iterator.next();
			value = (String)m_utSupportedFacilitiesMap.get(key);
			rectangle2D = ConstantClass.T3FONT.getStringBounds(value, renderContext);
			facilityList.add(Integer.valueOf((int)rectangle2D.getWidth()));
		}
		// At least one facility must remain after the removals, since get(0) needs an element. The
		// width used is whichever one FacilityComparator orders first.
		Collections.sort(facilityList, new FacilityComparator());
		
		int n_maxFacilitySize = facilityList.get(0).intValue() + 50;
		// The width is the measured width plus 50, but never under 410, and the window widens by
		// the excess. A 430-pixel name gives 480, so the window becomes 520 wide. A 300-pixel name
		// gives 350, which is raised to 410, leaving the window at 450.
		n_maxFacilitySize =  (n_maxFacilitySize > 410) ? n_maxFacilitySize: 410;

		//Increase in window size from existing size.
		int n_increaseInSize = n_maxFacilitySize - 410;

		setSize(450 + n_increaseInSize, 240);

		Vector vector = new Vector(m_utSupportedFacilitiesMap.values());
		m_facilityJComboBox = new JComboBox(vector);
		m_facilityJComboBox.setActionCommand("Select");
		// The listener is attached before the default selection below, so that selection's action
		// event already runs the Select branch.
		m_facilityJComboBox.addActionListener(this);
		m_facilityJComboBox.setFont(ConstantClass.T3FONT);
		Dimension dim = new Dimension(n_maxFacilitySize, 25);
		m_facilityJComboBox.setPreferredSize(dim);
		m_facilityJComboBox.setMaximumSize(dim);

		box2.add(Box.createHorizontalStrut(20));
		box2.add(m_facilityJComboBox);
		box2.add(Box.createHorizontalStrut(20));
		jPanel1.add(Box.createVerticalStrut(5));
		jPanel1.add(box2);

		Box box3 = Box.createHorizontalBox();
		ButtonGroup buttonGroup = new ButtonGroup();
		String strRB1 = (String)map.get("rb1");
		m_enableRadioButton = new JRadioButton(strRB1, true);
		m_enableRadioButton.setFont(ConstantClass.T3FONT);
		m_enableRadioButton.setActionCommand("Change State");
		m_enableRadioButton.addActionListener(this);
		String strRB2 = (String)map.get("rb2");
		m_disableRadioButton = new JRadioButton(strRB2);
		m_disableRadioButton.setFont(ConstantClass.T3FONT);
		m_disableRadioButton.setActionCommand("Change State");
		m_disableRadioButton.addActionListener(this);
		buttonGroup.add(m_enableRadioButton);
		buttonGroup.add(m_disableRadioButton);
		box3.add(Box.createHorizontalStrut(20));
		box3.add(m_enableRadioButton);
		box3.add(Box.createHorizontalGlue());
		box3.add(m_disableRadioButton);
		box3.add(Box.createHorizontalGlue());
		jPanel1.add(Box.createVerticalStrut(10));
		jPanel1.add(box3);

		Box box4 = Box.createHorizontalBox();
		String strLabel2 = (String)map.get("label2");
		jLabel2 = new JLabel(strLabel2);
		jLabel2.setFont(ConstantClass.T3FONT);
		jLabel2.setVisible(false);
		m_pinJPasswordField = new JPasswordField();
		m_pinJPasswordField.setFont(ConstantClass.T3FONT);
		// Caps typed or pasted PIN text at the selected facility's password length.
		m_pinJPasswordField.setDocument(new RequirePINScreen.LimitedCharDocument());
		// The PIN label and field stay hidden until a radio button is clicked.
		m_pinJPasswordField.setVisible(false);
		Dimension dimension = new Dimension(150, 20);
		m_pinJPasswordField.setPreferredSize(dimension);
		m_pinJPasswordField.setMaximumSize(dimension);
		box4.add(Box.createHorizontalStrut(20));
		box4.add(jLabel2);
		box4.add(Box.createHorizontalStrut(20));
		box4.add(m_pinJPasswordField);
		box4.add(Box.createHorizontalGlue());
		jPanel1.add(Box.createVerticalStrut(10));
		jPanel1.add(box4);

		Box box5 = Box.createHorizontalBox();
		JButton helpButton = new JButton((String)map.get("helpbtn"));
		helpButton.setFont(ConstantClass.T3FONT);
		helpButton.setActionCommand("Help");
		helpButton.setMnemonic('H');
		helpButton.addActionListener(this);
		box5.add(Box.createHorizontalStrut(20));
		box5.add(helpButton);
		box5.add(Box.createGlue());
		JButton okJButton = new JButton((String)map.get("okButton"));
		okJButton.setFont(ConstantClass.T3FONT);
		okJButton.setActionCommand("OK");
		okJButton.setMnemonic('O');
		okJButton.addActionListener(this);
		box5.add(okJButton);
		box5.add(Box.createHorizontalStrut(20));

		JButton cancelJButton = new JButton((String)map.get("cancelButton"));
		cancelJButton.setFont(ConstantClass.T3FONT);
		cancelJButton.setActionCommand("Cancel");
		cancelJButton.setMnemonic('C');
		cancelJButton.addActionListener(this);
		box5.add(cancelJButton);
		box5.add(Box.createHorizontalStrut(20));
		jPanel1.add(Box.createVerticalStrut(10));
		jPanel1.add(box5);
		jPanel1.add(Box.createVerticalStrut(10));

		//Check if the user has logged in with AddValue UT
		if(com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue"))
		{
			if(m_utSupportedFacilitiesMap.containsKey("UT")) 
			{
				m_facilityJComboBox.setSelectedItem(m_utSupportedFacilitiesMap.get("UT"));
			}
			else
			{
				m_facilityJComboBox.setSelectedIndex(0);
			}
		}
		else
		{
			if(m_utSupportedFacilitiesMap.containsKey("SC")) 
			{
				m_facilityJComboBox.setSelectedItem(m_utSupportedFacilitiesMap.get("SC"));
			}
			else
			{
				m_facilityJComboBox.setSelectedIndex(0);
			}
		}
		contentPane.add(jPanel1, "Center");

		setVisible(true);
	}

	/**
	 * The commands are tested one after another, but each source sets a single command, so one
	 * branch runs per event.
	 */
	public void actionPerformed(ActionEvent actionEvent)
	{
		String strActionCmd = actionEvent.getActionCommand();
		
		if(strActionCmd.equals("Select"))
		{
			// Get the name of the selected facility
			String strSelectedItem = (String)m_facilityJComboBox.getSelectedItem();
           
			// Get the facility code for the facility name
			String strPINCode = getFacilityKey(strSelectedItem);
           
			SecurityHandler secHandler = new SecurityHandler();

			// get the PIN lock status by sending the facility code
			String strResponse = secHandler.getPINLockStatus(strPINCode).trim();
	
			// Status 0 selects Disable and 1 selects Enable. Any other reply leaves the radio
			// buttons as they were.
			if (strResponse.equals("0"))
			{
				m_disableRadioButton.setSelected(true);
				m_enableRadioButton.setEnabled(true);
			}
			if (strResponse.equals("1"))
			{
				m_enableRadioButton.setSelected(true);
				m_disableRadioButton.setEnabled(true);
			}
			
			// A new facility selection hides and clears the PIN entry, so pressing OK without a
			// state change just closes the dialog.
			jLabel2.setVisible(false);
			m_pinJPasswordField.setText("");
			m_pinJPasswordField.setVisible(false);
		}
		
		if(strActionCmd.equals("Change State"))
		{
			jLabel2.setVisible(true);
			m_pinJPasswordField.setVisible(true);
		}
		
		if (strActionCmd.equals("OK"))
		{
			// The PIN field is visible only if a radio button was clicked since the last facility
			// selection. Otherwise OK sends nothing.
			if(m_pinJPasswordField.isVisible())
			{
				// Get the name of the selected facility
				String strSelectedItem = (String)m_facilityJComboBox.getSelectedItem();
            
				// Get the facility code for the facility name
				String strPINCode = getFacilityKey(strSelectedItem);
				
				String strSelectedOption = "";
				if (m_enableRadioButton.isSelected())
				{
					strSelectedOption = "1";
				}
				else
				{
					strSelectedOption = "0";
				}
			
            	String strPassword = m_pinJPasswordField.getText();
            
            	// A blank or all-space PIN returns without closing, leaving the dialog open for
            	// another try.
            	if(strPassword.trim().length() < 1)
            	{
                	return;
            	}
	          	
			SecurityHandler secHandler = new SecurityHandler();
			// set the PIN lock status for the facility code
			secHandler.setPINLockStatus(strPINCode, strSelectedOption, strPassword);
			}
			dispose(); 
		}
		
		if (strActionCmd.equals("Cancel"))
		{
			dispose(); 
		}
		
		if (strActionCmd.equals("Help"))
		{
			IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName);
		}
	}
	
	/**
	 * Reverse lookup from display name to facility code. It returns the first key, in the map's
	 * iteration order, whose value equals strValue, or an empty string when no name matches.
	 */
	public String getFacilityKey(String strValue)
	{
		String strKey ="";
		Set keySet = m_utSupportedFacilitiesMap.keySet();  // The set of keys in the map.
		Iterator iterator = keySet.iterator();  // Get an iterator for the set.
		while ( iterator.hasNext() )
		{
			Object key = iterator.next();  // Get the next key.
			if ( m_utSupportedFacilitiesMap.get(key).equals(strValue) )
  			{  // The value associated with the key.
				strKey = (String)key;
				break;
        	}
		}
		return strKey;
	}
	
	/**
	 * Looks up the selected facility's code in the unfiltered facility map and parses its value as
	 * the password length. A missing or non-numeric value makes Integer.valueOf throw
	 * NumberFormatException, which shows an error message and yields 12.
	 */
	private int getFacilityPwdLength()
	{
		Object objKey = m_facilityJComboBox.getSelectedItem();
		objKey = getFacilityKey((String)objKey);
		//Returns the facility password length for the selected facility. 
        String objValue = (String)m_facilitiesMap.get(objKey);
        int nPwdLength = 6; 

        // Gets the facility password length.
		try
        {
			nPwdLength = Integer.valueOf(objValue).intValue();                
        }
        catch( NumberFormatException nfEx)
        {
                MessageHandler.displayMessage("MMI_9008: In getting facility length");
                nPwdLength = 12;
        }
		return nPwdLength;
	}
	
	/**
	 * Document for the PIN field that refuses any insertion that would push the text past the
	 * selected facility's password length.
	 */
	private class LimitedCharDocument extends PlainDocument
	{
		@Override
		public void insertString(int offs, String text, AttributeSet attrs) throws BadLocationException
   		{
       		// Return if the input text is longer than the facility password length
       		int nlength = super.getLength() + text.length();
       		// The whole insert is dropped, not truncated. With a limit of 6 and 4 characters
       		// present, pasting 3 gives 7, so nothing is added. The limit is recomputed on each
       		// insert, so it follows the current combo selection.
       		if (nlength > RequirePINScreen.this.getFacilityPwdLength())
       		{
       			return;
       		}
        	super.insertString(offs, text, attrs);
   		}
	}
}
