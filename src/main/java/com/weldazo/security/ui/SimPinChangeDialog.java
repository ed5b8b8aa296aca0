/*
 * Builds and shows a modal, fixed-size Swing dialog where the user picks a change mode (SIM PIN,
 * UT PIN or facility password) and types the existing, new and confirmation values. Every label
 * comes from the "LaunchPadPinChange" screen map returned by SecurityHandler. The facility combo
 * box lists the display values of the UT-supported facilities. A SimPinChangeListener reads the
 * chosen mode and the typed values back through the public getters. LimitedCharDocument caps
 * typing in facility mode, using the password length that m_facilitiesMap holds for the selected
 * facility.
 */
package com.weldazo.security.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.security.service.FaciltyResourceManager;
import com.weldazo.security.service.SecurityHandler;
import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

/**
 * Dialog to allow user to modify sim pin.
 * 
 */
public class SimPinChangeDialog extends JDialog 
{
	private JRadioButton m_simPinRadioButton;
	private JRadioButton m_utPinRadioButton;
	private JRadioButton m_facilityRadioButton;
 	
	private JLabel m_facilityJLabel;
	private JComboBox m_facilityJComboBox;
	
	private JPasswordField m_pinJPasswordField;
	private JPasswordField m_newPinTextField;
	private JPasswordField m_confirmPinTextField;
	
	/**
	 * Values are password lengths held as strings: getFacilityPwdLength looks one up by facility
	 * key and parses it.
	 */
	private Map m_facilitiesMap; // Map of all facilities available in system
	/**
	 * Facility key to display value; the combo box shows the values, and getFacilityKey maps a
	 * chosen value back to its key.
	 */
	private Map m_utSupportedFacilitiesMap; // Map of UT supported facilities
	
	ButtonGroup buttonGroup;
	
	/**
	 * Extra vertical pixels, 25 for the "AddValue" UT and 0 otherwise. They are added to the
	 * window height and to the y of every control below the UT PIN button row.
	 */
	private int n_increaseInHeight;

	public SimPinChangeDialog() 
    {
		super(LaunchPadUI.getLaunchPadUI().getMainFrame());

		n_increaseInHeight = 0;

		setModal(true);

		// The UT name is compared ignoring case; both branches keep the width at 475 and differ
		// only in the height offset.
		if (com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue"))
		{
			n_increaseInHeight = 25;
			setSize(475, 275 + n_increaseInHeight);
		}
		else
		{
			n_increaseInHeight = 0;
			setSize(475, 275 + n_increaseInHeight);
		}

		setLocationRelativeTo(LaunchPadUI.getLaunchPadUI().getMainFrame());
		setResizable(false);
        createGUI();
    } // SimPinChangeDialog
	
	
	
	/**
	 * Creates the GUI for sim pin change dialog.
	 *
	 */
	private void createGUI() 
    {
		// A key missing from this map makes get return null, so the toString calls below would
		// throw NullPointerException; the button labels are cast instead and would just be null.
		Map map = new SecurityHandler().getScreenMap("LaunchPadPinChange");
        this.setTitle(map.get("lbl_screentitle").toString());
		Container contentPane = getContentPane();
		
		/* Creating Top Panel*/
		JPanel jPanel = new JPanel();
		// With a null layout, every child of this panel must be placed with setBounds in absolute
		// pixel coordinates.
		jPanel.setLayout(null);
		
        // Creating three radio button 
		buttonGroup = new ButtonGroup();     
		m_simPinRadioButton = new JRadioButton(map.get("rb_changesimpin").toString(), true);
		m_simPinRadioButton.setFont(ConstantClass.T3FONT);
		
		m_utPinRadioButton = new JRadioButton(map.get("rb_changeutpin").toString(), true);
		m_utPinRadioButton.setFont(ConstantClass.T3FONT);
		
		m_facilityRadioButton = new JRadioButton(map.get("rb_changefacilitypassword").toString());
		m_facilityRadioButton.setFont(ConstantClass.T3FONT);
		
		// With the offset of 25, the SIM PIN button lands at y=37, below the UT PIN button at
		// y=10.
		m_simPinRadioButton.setBounds(18, 12+n_increaseInHeight, 400, 20);
		m_facilityRadioButton.setBounds(18, 40+n_increaseInHeight, 200, 20);
		
		m_simPinRadioButton.getInsets(new Insets(0,0,0,0));
		m_facilityRadioButton.getInsets(new Insets(0,0,0,0));

		m_utPinRadioButton.setBounds(18,10, 400, 20);
		
		m_utPinRadioButton.getInsets(new Insets(0,0,0,0));

		// One listener instance serves every radio button. ItemEvents fire for both deselection
		// and selection, so one click runs it twice.
		RadioButtonItemListener rbItemListener = new RadioButtonItemListener();
		m_simPinRadioButton.addItemListener(rbItemListener);
		m_simPinRadioButton.setFocusable(false);
		m_facilityRadioButton.addItemListener(rbItemListener);
		m_facilityRadioButton.setFocusable(false);
		
		// adding three radio button to the panel
		buttonGroup.add(m_simPinRadioButton);
		buttonGroup.add(m_facilityRadioButton);
	
		jPanel.add(m_simPinRadioButton);
				
		// The UT PIN button is added to the panel and the group only for this UT; otherwise it is
		// never shown.
		if (com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue"))
		{
			LogController.getLogController().addLogMsg("debug",
					"info", this.getClass().getName() + ":" + 
					"In side utnam in sinpin change dailog");
			jPanel.add(m_utPinRadioButton);
			buttonGroup.add(m_utPinRadioButton);
			m_utPinRadioButton.setFocusable(false);
			m_utPinRadioButton.addItemListener(rbItemListener);
		}
		jPanel.add(m_facilityRadioButton);
		
		// Label for Facility combo box
		m_facilityJLabel = new JLabel(map.get("lbl_selectfacility").toString());
		SecurityHandler securityHandler = new SecurityHandler();
		m_facilitiesMap = securityHandler.getAllFacilities();
		// When no facility map comes back, the combo box, password fields and buttons are not
		// built and setVisible is never reached.
		if(m_facilitiesMap == null) {
			return; // if there are no facilities retured
		}
		Set keys = m_facilitiesMap.keySet();
		/* Removing the AO, OI, OX, AI, IR, SC and UT facilities as pin change
		 * for these facilities is not supported currently
		 */
		m_utSupportedFacilitiesMap=
			FaciltyResourceManager.getUTSupportedFaciltyMap(keys);
		if(m_utSupportedFacilitiesMap.containsKey("AO")) {
			m_utSupportedFacilitiesMap.remove("AO");
		}
		if(m_utSupportedFacilitiesMap.containsKey("OI")) {
			m_utSupportedFacilitiesMap.remove("OI");
		}
		if(m_utSupportedFacilitiesMap.containsKey("OX")) {
			m_utSupportedFacilitiesMap.remove("OX");
		}
		if(m_utSupportedFacilitiesMap.containsKey("AI")) {
			m_utSupportedFacilitiesMap.remove("AI");
		}
		if(m_utSupportedFacilitiesMap.containsKey("IR")) {
			m_utSupportedFacilitiesMap.remove("IR");
		}
		if(m_utSupportedFacilitiesMap.containsKey("SC")) {
			m_utSupportedFacilitiesMap.remove("SC");
		}
		if(m_utSupportedFacilitiesMap.containsKey("UT")) {
			m_utSupportedFacilitiesMap.remove("UT");
		}
		// The combo items follow the map's value iteration order, and the first one starts out
		// selected.
		Vector facilities = new Vector(m_utSupportedFacilitiesMap.values());
		m_facilityJComboBox = new JComboBox(facilities);
		m_facilityJLabel.setBounds(230, 40+n_increaseInHeight, 225, 20);
		m_facilityJLabel.setFont(ConstantClass.T3FONT);
		m_facilityJComboBox.setBounds(20, 70+n_increaseInHeight, 430, 25);
		// Both stay disabled until the facility radio button is selected; RadioButtonItemListener
		// toggles them.
		m_facilityJLabel.setEnabled(false);
		m_facilityJComboBox.setEnabled(false);
		jPanel.add(m_facilityJLabel);
		jPanel.add(m_facilityJComboBox);

			
		// Additional Information panel
		JPanel middlePanel = new JPanel();
		// Labels stack in the left column and password fields in the right. This BoxLayout panel
		// is itself placed by bounds inside the null-layout panel.
		middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.X_AXIS));
		middlePanel.setBounds(21, 100+n_increaseInHeight, 430, 110);
			
		// Creating additional information panels: label, and text fields
			
		JPanel middleLeftPanel = new JPanel();
		middleLeftPanel.setLayout(new BoxLayout(middleLeftPanel, BoxLayout.Y_AXIS));
		
		JPanel middleRightPanel = new JPanel();
		middleRightPanel.setLayout(new BoxLayout(middleRightPanel, BoxLayout.Y_AXIS));		
		
		middlePanel.add(middleLeftPanel);
		middlePanel.add(Box.createHorizontalStrut(20));
		middlePanel.add(Box.createHorizontalGlue());
		middlePanel.add(middleRightPanel);

		// Creating label fields and add to left panel and eventually to middlePanel
			
		JLabel label1 = new JLabel(map.get("lbl_existingpin").toString());
		m_pinJPasswordField = new JPasswordField();
		m_pinJPasswordField.setFont(ConstantClass.T3FONT);
		label1.setBounds(20, 100, 190, 20);
			
		label1.setFont(ConstantClass.T3FONT);
		// Each of the three fields gets its own LimitedCharDocument, so the facility length cap
		// applies to every field.
		m_pinJPasswordField.setDocument(new LimitedCharDocument());

		middleLeftPanel.add(Box.createVerticalStrut(2));
		middleLeftPanel.add(label1);
		middleLeftPanel.add(Box.createVerticalGlue());
		middleRightPanel.add(m_pinJPasswordField);
		middleRightPanel.add(Box.createVerticalStrut(15));
		
		JLabel label2 = new JLabel(map.get("lbl_newpin").toString());
		label2.setFont(ConstantClass.T3FONT);
		m_newPinTextField = new JPasswordField();
		label2.setBounds(20, 130, 190, 20);
			
		m_newPinTextField.setFont(ConstantClass.T3FONT);

		m_newPinTextField.setDocument(new LimitedCharDocument());		
		middleLeftPanel.add(label2);
		middleLeftPanel.add(Box.createVerticalGlue());
		middleRightPanel.add(m_newPinTextField);
		middleRightPanel.add(Box.createVerticalStrut(15));

		JLabel label3 = new JLabel(map.get("lbl_confirmpin").toString());
		label3.setFont(ConstantClass.T3FONT);

		m_confirmPinTextField = new JPasswordField();
		label3.setBounds(20, 160, 190, 20);
			
		m_confirmPinTextField.setFont(ConstantClass.T3FONT);

		m_confirmPinTextField.setDocument(new LimitedCharDocument());			
		middleLeftPanel.add(label3);
		middleLeftPanel.add(Box.createVerticalStrut(5));
		middleRightPanel.add(m_confirmPinTextField);
			
		jPanel.add(middlePanel);
			
		contentPane.add(jPanel, BorderLayout.CENTER);

        /* Creating Button Panel */
		JPanel buttonPanel = new JPanel();
		// Fixes the south button strip at 40 pixels high.
		buttonPanel.setPreferredSize(new Dimension(410, 40));
		buttonPanel.setSize(new Dimension(410, 40));
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        // One listener serves all three buttons and tells them apart by the action commands set
        // below.
        ActionListener actionListener = new SimPinChangeListener(this);

		buttonPanel.add(Box.createHorizontalStrut(20));
		JButton helpButton = new JButton((String)map.get("btn_help"));        
		helpButton.setFont(ConstantClass.T3FONT);
		// SimPinChangeListener matches "?", "Ok" and "Cancel" ignoring case, so these strings must
		// stay in step with it.
		helpButton.setActionCommand("?");
		helpButton.setMnemonic('H');
		helpButton.addActionListener(actionListener);
		buttonPanel.add(helpButton);
		buttonPanel.add(Box.createGlue());

		JButton okJButton = new JButton((String)map.get("btn_ok"));
		okJButton.setActionCommand("Ok");
		okJButton.setFont(ConstantClass.T3FONT);
		okJButton.setMnemonic('O');
        okJButton.addActionListener(actionListener);		
		buttonPanel.add(okJButton);
		buttonPanel.add(Box.createHorizontalStrut(20));

		JButton cancelJButton = new JButton((String)map.get("btn_cancel"));
		cancelJButton.setActionCommand("Cancel");
		cancelJButton.setFont(ConstantClass.T3FONT);
		cancelJButton.setMnemonic('C');
		cancelJButton.addActionListener(actionListener);
		buttonPanel.add(cancelJButton);
		buttonPanel.add(Box.createHorizontalStrut(20));
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		// For a modal dialog this call blocks until the dialog is disposed, so the constructor
		// returns only after the user closes it.
		this.setVisible(true);	

    } // createGUI


	/**
	 * Turns the facility controls on only when the facility radio button is selected, and resets
	 * the typed values on every mode change.
	 */
	private class RadioButtonItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) 
	    {
			boolean bEnabled = false;
			if(m_facilityRadioButton.isSelected()) 
	        {
				bEnabled = true;
			}
			// Clearing keeps a value typed under one mode from being submitted under another. It
			// also means facility mode starts from an empty field: LimitedCharDocument checks only
			// new inserts, not text already present.
			m_pinJPasswordField.setText(""); // Clears all fields
			m_confirmPinTextField.setText(""); 
			m_newPinTextField.setText("");
			
			m_facilityJLabel.setEnabled(bEnabled);
			m_facilityJComboBox.setEnabled(bEnabled);
			
	    } // itemStateChanged
	} // RadioButtonItemListener


	// Class to limit maximum number of input that can be entered in PlainDocument
	private class LimitedCharDocument extends PlainDocument 
    {
		/**
		 * Rejects an insert whole rather than trimming it. Example: with a limit of 4 and 3
		 * characters present, pasting "12" gives 5 > 4, so nothing is inserted. Outside facility
		 * mode, length is not limited.
		 */
		public void insertString(int offset, String s, 
	      AttributeSet a) throws BadLocationException 
	    {
	      if (m_facilityRadioButton.isSelected()) 
          {
	          // The facility length is looked up again on every insert, so a change of combo
	          // selection takes effect on the next keystroke.
	          int nlength = super.getLength() + s.length();
	          if(nlength > getFacilityPwdLength()){
	              return;
	          }
	      }
	      super.insertString(offset, s, a);
	    } // insertString
    } // LimitedCharDocument
	
	// Returns the password length of the selected facility; 12 if it cannot be parsed.
	private int getFacilityPwdLength() 
    {
		Object objKey;
		Object objValue;
		// Chain: selected display value, then its key through getFacilityKey, then the length
		// string in m_facilitiesMap.
		objKey = m_facilityJComboBox.getSelectedItem();
		objKey = getFacilityKey(((String)objKey));
		objValue = (String)m_facilitiesMap.get(objKey);
		int nPwdLength = 6;
		
	      try
          {
	         // A null value from the map also lands in the catch, because Integer.parseInt(null)
	         // throws NumberFormatException.
	         nPwdLength = Integer.parseInt((String) objValue);
	      }
          catch(NumberFormatException nfEx)
          {
              // Because this runs inside insertString, the message can appear on every keystroke
              // while the length cannot be parsed.
              MessageHandler.displayMessage("MMI_9008: In getting facility length");
                      nPwdLength = 12;
          }
		return nPwdLength;
    } // getFacilityPwdLength
	
	// Returns True if the simpin change is requested
	public boolean isSimPinChangeRequest()
    {
		return this.m_simPinRadioButton.isSelected(); 	
    }

	/**
	 * Returns the UT PIN button's own selection state, whether or not that button was added to the
	 * dialog.
	 */
	public boolean isUTPinChangeRequest()
	{
		return this.m_utPinRadioButton.isSelected();	
	}
	// Returns TRUE if change facility password is requested
	public boolean isFacilityPasswordRequest()
	{
		return this.m_facilityRadioButton.isSelected();
	}
	
	// Method to return value of the jpasswordfield
	public String getExistingPinORPwdValue() 
    {
		// Values are trimmed, so the listener's empty check treats input made only of spaces as
		// empty.
		return this.m_pinJPasswordField.getText().trim();
    }

	// method to return value in new pin passwordfield
	public String getNewPinORPwdValue()
	{
		return this.m_newPinTextField.getText().trim();
	}
	
	public String getConfirmPinORPwdValue()
	{
		return this.m_confirmPinTextField.getText().trim();
	}
	// Return string of selected facility
	public String getSelectedFacility()
	{
		String selectedItem=
			(String)m_facilityJComboBox.getSelectedItem();
		return selectedItem;
	}
	// returns facility key of the specified value from map
	public String getFacilityKey(String a_strValue)
	{
		// Returned when no value matches, for example when the argument is null or not in the map.
		String a_strKey="";
		Set keys = m_utSupportedFacilitiesMap.keySet();
		// Linear scan over the supported map. If two keys share a display value, the first one in
		// iteration order is returned.
		for(Iterator iter=keys.iterator();iter.hasNext();) {
			Object keyObj = iter.next();
			if(m_utSupportedFacilitiesMap.get(keyObj).equals(a_strValue)) {
				return (String)keyObj;
			}
		}
		return a_strKey;
	}

}// class SimPinChangeDialog
