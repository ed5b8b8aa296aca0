package com.weldazo.security.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.service.FacilityComparator;
import com.weldazo.security.service.FaciltyResourceManager;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractAction;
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
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This presents the user for entering the pin number to unblock or block the pin
 * Here the user select some pin facility and then state for that facility
 * means block or unblock
 */
public class RequirePINScreen extends AbstractAction
{
    //dialog which is used to show this screen
    private JDialog dialog = null;
    //radio button for the enable
    private JRadioButton m_enableRadioButton;
    //radio button for the diaable
    private JRadioButton m_disableRadioButton;
    //combo box which has different pin security facilities
    private JComboBox m_facilityJComboBox;
    // field for the entering the password
    private JPasswordField m_pinJPasswordField;
    // map of the facilities and their lengths for enable and disable of the pin
    private Map<String, String> m_facilitiesMap;
    // map of the facilities which are supported by the UT along with current application
    private Map<String, String> m_utSupportedFacilitiesMap;
    //label for password field
    private JLabel jLabel2;
    
    //receiver name for this command
    private String m_strAliasName = "RequirePINScreen";
    
    
    
    
    /**
     * This is the single shared instance. Each init builds a new dialog, so the component fields
     * always refer to the latest dialog.
     */
    private static RequirePINScreen screen = null;
    
    private Dimension dim=null;
    
    /***
     * This class is responsible for implemnting the singleton pattern
     *  and create only one instance of the class
     * @return RequirePINScreen -- one instance of the screen
     */
    public static RequirePINScreen getScreen()
    {
        if (screen == null)
            screen = new RequirePINScreen();
        return screen;
    }
    
    /***
     * Implementation of the action listener interface to listen to button clicks.
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
        // Every action builds a fresh dialog and shows it, which blocks until the dialog closes.
        getScreen().init();
    }
    
    /***
     * Default private constructor
     **/
    private RequirePINScreen()
    {
    }
    
    /***
     * For initializing the dialog first
     **/
    public void init()
    {
        
        dialog = new JDialog(LaunchPadUI.getLaunchPadUI().getMainFrame());
        dialog.setModal(true);
        // This is the initial size only. createGUI resets it once the widest facility name is
        // known.
        dialog.setSize(450, 252);
        dialog.setLocationRelativeTo(LaunchPadUI.getLaunchPadUI().getMainFrame());
        dialog.setResizable(false);
        createGUI();
    }
    
    /***
     * Get the screen map corresponding to the screen name passed.
     *
     * @param uiName as String
     * @return map - map of labels and buttons on the screen
     */
    private Map getScreenMap(String uiName)
    {
        Map map = null;
        try
        {
            map = ScreenResourceManager.getScreenElements(uiName);
        }
        catch (FileNotFoundException e)
        {
            MessageHandler.getMessageHandler();
            MessageHandler.displayMessage(e.getMessage());
        }
        return map;
    }
    
    /**
     * Create the GUI of the PIN Security Screen
     *
     */
    private void createGUI()
    {
        Map map = getScreenMap("RequirePIN");
        dialog.setTitle(map.get("title").toString());
        
        Container contentPane = dialog.getContentPane();
        JPanel jPanel1 = new JPanel();
        BoxLayout boxLayout = new BoxLayout(jPanel1, BoxLayout.Y_AXIS);
        jPanel1.setLayout(boxLayout);
        
        //First row
        Box box1 = Box.createHorizontalBox();
        String strLabel1 = (String) map.get("label1");
        JLabel selectPINLabel = new JLabel(strLabel1);
        selectPINLabel.setFont(ConstantClass.T3FONT);
        box1.add(Box.createHorizontalStrut(5));
        box1.add(selectPINLabel);
        box1.add(Box.createHorizontalGlue());
        jPanel1.add(Box.createVerticalStrut(5));
        jPanel1.add(box1);
        
        //Second row
        Box box2 = Box.createHorizontalBox();
        
        //read data from UT
        readDataFromUT();
        m_facilitiesMap = SecurityManager.getSecurityManager().getPinData();
        // Without PIN data the method returns here, before setVisible, so no dialog is shown.
        if (m_facilitiesMap == null)
            return;
        
        Set keySet = m_facilitiesMap.keySet();
        // retrive the proper information for facilities
        m_utSupportedFacilitiesMap = FaciltyResourceManager.getUTSupportedFaciltyMap(keySet);
        
        // the AB, AC and AG facilities are not offered on this screen
        
        if (m_utSupportedFacilitiesMap.containsKey("AB"))
            m_utSupportedFacilitiesMap.remove("AB");
            
        // Removing a key that is absent changes nothing, so each check only guards the remove
        // call.
        if (m_utSupportedFacilitiesMap.containsKey("AC"))
            m_utSupportedFacilitiesMap.remove("AC");
            
        if (m_utSupportedFacilitiesMap.containsKey("AG"))
            m_utSupportedFacilitiesMap.remove("AG");
          
        // the UT facility is offered only on an AddValue UT
        if (!SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue"))
        {
            if (m_utSupportedFacilitiesMap.containsKey("UT"))
                m_utSupportedFacilitiesMap.remove("UT");
        }
        // Each facility name is measured in T3FONT so that the combo box and the dialog can be
        // widened to fit it.
        FontRenderContext renderContext = new FontRenderContext(new AffineTransform(), true, true);
        ArrayList<Integer> facilityList = new ArrayList<Integer>();
        Rectangle2D rectangle2D = null;
        Set keySet1 = m_utSupportedFacilitiesMap.keySet();
        Iterator iterator = keySet1.iterator();
        while (iterator.hasNext())
        {
            String key = (String) iterator.next();
            String value = m_utSupportedFacilitiesMap.get(key);
            rectangle2D = ConstantClass.T3FONT.getStringBounds(value, renderContext);
            facilityList.add((int) rectangle2D.getWidth());
        }
        // After sorting with FacilityComparator, the first entry is taken as the width to fit; with
        // no facility to offer, the combo box takes the least width.
        Collections.sort(facilityList, new FacilityComparator());
        // The dialog grows by as much as the combo box exceeds 410, up to a limit of 570. For a
        // 300 px name: 350, raised to 410, increase 0, dialog 450. For 420: 470, increase 60,
        // dialog 510. For 500: 550, increase 140, 590 capped to 570.
        int n_maxFacilitySize = (facilityList.isEmpty() ? 0 : facilityList.get(0)) + 50; //adjust width for combobox
        n_maxFacilitySize = (n_maxFacilitySize > 410 ? n_maxFacilitySize :410);
        int n_increaseInSize = n_maxFacilitySize - 410;
        int nMAXWidth=570;
       
        int nWidth = 450+n_increaseInSize;
        if(nWidth > nMAXWidth)
        {
            nWidth = nMAXWidth;
        }
        dialog.setSize(nWidth, 250);
        // The combo box shows display names only. getFacilityKey maps them back to keys, so
        // display names need to be distinct; with duplicates, the first key found by iteration
        // wins.
        Vector vector = new Vector(m_utSupportedFacilitiesMap.values());
        
        m_facilityJComboBox = new JComboBox(vector);
        m_facilityJComboBox.setActionCommand("Select");
        RequirePINListener listener = new RequirePINListener();
        m_facilityJComboBox.addActionListener(listener);
        m_facilityJComboBox.getFont();
        m_facilityJComboBox.setFont(ConstantClass.T3FONT);
        // The extra 27 px on top of the text width leaves room for the arrow button.
        dim = new Dimension(n_maxFacilitySize + 27, 20);
        m_facilityJComboBox.setPreferredSize(dim);
        m_facilityJComboBox.setMaximumSize(dim);
        box2.add(Box.createHorizontalStrut(2));
        box2.add(m_facilityJComboBox);
        box2.add(Box.createHorizontalStrut(2));
        jPanel1.add(Box.createVerticalStrut(5));
        jPanel1.add(box2);
        
        
        //Third row
        Box box3 = Box.createHorizontalBox();
        ButtonGroup buttonGroup = new ButtonGroup();
        
        
        //create enable radio button with its text and add it to ButtonGroup
        String strRB1 = (String) map.get("rb1");
        // Enable starts selected. The "Select" action fired further below may change that to the
        // current lock state.
        m_enableRadioButton = new JRadioButton(strRB1, true);
        m_enableRadioButton.setFont(ConstantClass.T3FONT);
        m_enableRadioButton.setActionCommand("Change State");
        m_enableRadioButton.addActionListener(listener);
        //create disable radio button with its text and add it to ButtonGroup
        String strRB2 = (String) map.get("rb2");
        m_disableRadioButton = new JRadioButton(strRB2);
        m_disableRadioButton.setFont(ConstantClass.T3FONT);
        m_disableRadioButton.setActionCommand("Change State");
        m_disableRadioButton.addActionListener(listener);
        
        buttonGroup.add(m_enableRadioButton);
        buttonGroup.add(m_disableRadioButton);
        box3.add(Box.createHorizontalStrut(2));
        box3.add(m_enableRadioButton);
        box3.add(Box.createHorizontalStrut(103));
        box3.add(m_disableRadioButton);
        box3.add(Box.createHorizontalGlue());
        
        jPanel1.add(Box.createVerticalStrut(10));
        
        jPanel1.add(box3);
        
        
        Box box4 = Box.createHorizontalBox();
        //create label and Password field for the user
        String strLabel2 = (String) map.get("label2");
        jLabel2 = new JLabel(strLabel2);
        jLabel2.setFont(ConstantClass.T3FONT);
        // The label and the password field stay hidden until a radio button fires "Change State".
        jLabel2.setVisible(false);
        m_pinJPasswordField = new JPasswordField();
        m_pinJPasswordField.setFont(ConstantClass.T3FONT);
        // This document caps the field at the length configured for the currently selected
        // facility.
        m_pinJPasswordField.setDocument(new LimitedCharDocument());
        m_pinJPasswordField.setVisible(false);
        Dimension dimension = new Dimension(150, 20);
        m_pinJPasswordField.setPreferredSize(dimension);
        m_pinJPasswordField.setMaximumSize(dimension);
        
        box4.add(Box.createHorizontalStrut(6));
        box4.add(jLabel2);
        box4.add(Box.createHorizontalStrut(15));
        box4.add(m_pinJPasswordField);
        box4.add(Box.createHorizontalGlue());
        
        jPanel1.add(Box.createVerticalStrut(10));
        
        jPanel1.add(box4);
        
        //Fourth row
        JPanel objBottomPanel = new JPanel();
        objBottomPanel.setLayout(new BoxLayout(objBottomPanel, BoxLayout.X_AXIS));
        objBottomPanel.setBorder(new CompoundBorder(new EmptyBorder(0, 3, 0, 2), new EtchedBorder()));
        objBottomPanel.setPreferredSize(new Dimension(450, 40));
        
        //create Help button and add it to panel
        JButton helpButton = new JButton((String) map.get("helpbtn"));
        helpButton.setFont(ConstantClass.T3FONT);
        helpButton.setActionCommand("Help");
        helpButton.setMnemonic('H');
        helpButton.addActionListener(listener);
        objBottomPanel.add(Box.createHorizontalStrut(1));
        objBottomPanel.add(helpButton);
        objBottomPanel.add(Box.createHorizontalGlue());
        
        //create Ok buttoN and add it to panel
        JButton okJButton = new JButton((String) map.get("okButton"));
        okJButton.setFont(ConstantClass.T3FONT);
        okJButton.setActionCommand("OK");
        okJButton.setMnemonic('O');
        okJButton.addActionListener(listener);
        objBottomPanel.add(okJButton);
        objBottomPanel.add(Box.createHorizontalStrut(1));
        
        //create cancel button and add it to panel
        JButton cancelJButton = new JButton((String) map.get("cancelButton"));
        cancelJButton.setFont(ConstantClass.T3FONT);
        cancelJButton.setActionCommand("Cancel");
        cancelJButton.setMnemonic('C');
        cancelJButton.addActionListener(listener);
        objBottomPanel.add(cancelJButton);
        objBottomPanel.add(Box.createHorizontalStrut(1));
        
        // select the SC facility by default, otherwise the first entry
        if (m_utSupportedFacilitiesMap.containsKey("SC"))
            m_facilityJComboBox.setSelectedItem(m_utSupportedFacilitiesMap.get("SC"));
        else
        {
            // The size check keeps an empty list from causing an invalid index.
            if (vector.size() > 0)
                m_facilityJComboBox.setSelectedIndex(0);
        }
        
        //add all the panels to the dialog
        contentPane.add(jPanel1, BorderLayout.CENTER);
        
        contentPane.add(objBottomPanel, BorderLayout.SOUTH);
        
        // The dialog is modal, so this call blocks until disposeDialog or the window is closed.
        dialog.setVisible(true);
        
    }
    
    private void readDataFromUT()
    {
        SecurityManager.getSecurityManager().readPinData();
    }
    
    /**
     * return proper key for the selected value from the map of faciltiies
     * @param strValue - String - selected value from the combo box
     * @return proper key from the map corresponding to selected value
     */
    public String getFacilityKey(String strValue)
    {
        // Returns "" when no display name matches strValue.
        String strKey = "";
        Set keySet = m_utSupportedFacilitiesMap.keySet();
        for (Iterator it = keySet.iterator(); it.hasNext();)
        {
            Object key = it.next();
            if (m_utSupportedFacilitiesMap.get(key).equals(strValue))
            {
                strKey = (String) key;
                break;
            }
        }
        return strKey;
    }
    
    /**
     * Gets the facility password length.
     *
     * @return facility password length.
     */
    private int getFacilityPwdLength()
    {
        Object objKey = m_facilityJComboBox.getSelectedItem();
        objKey = getFacilityKey((String) objKey);
        String objValue = m_facilitiesMap.get(objKey);
        // The parsed value replaces this default. A missing or non-numeric length falls to the
        // catch block, which shows a message and allows 12 characters.
        int nPwdLength = 6;
        try
        {
            nPwdLength = Integer.parseInt(objValue);
        }
        catch (NumberFormatException nfEx)
        {
            MessageHandler.getMessageHandler();
            MessageHandler.displayMessage("MMI_9008: In getting facility length");
            
            nPwdLength = 12;
        }
        
        return nPwdLength;
    }
    
    /***
     * A class for only  particular configured password field to user
     **/
    private class LimitedCharDocument extends PlainDocument
    {
        /**
         * Insert the string.
         *
         * @param offs int.
         * @param text String.
         * @param attributes AttributeSet.
         * @throws BadLocationException
         */
        public void insertString(int offs, String text, AttributeSet attributes)
        throws BadLocationException
        {
            // The whole insertion is counted. If it would exceed the limit, nothing is inserted
            // and the text is not truncated: pasting 8 characters into an empty field with a limit
            // of 6 leaves it empty.
            int nlength = super.getLength() + text.length();
            // The limit is read on every insert, so it follows the facility currently selected in
            // the combo box.
            if (nlength > getFacilityPwdLength())
            {
                return;
            }
            super.insertString(offs, text, attributes);
        }
    }
    
    /**
     * called to dispose the current window
     */
    public void disposeDialog()
    {
        System.out.println("RequirePINScreen.disposeDialog() ------------------*****************");
        dialog.dispose();
    }
    
    /**
     * gives the entered passwod for enable or disable the pin
     * @return String - password
     */
    public String getPassword()
    {
        char[] data = m_pinJPasswordField.getPassword();
        String lock_code = String.valueOf(data);
        // Surrounding spaces are dropped, so a password of only spaces becomes empty and is
        // rejected by the listener.
        return lock_code.trim();
    }
    
    /**
     * called to make password field and its label visible
     */
    public void changeState()
    {
        jLabel2.setVisible(true);
        m_pinJPasswordField.setVisible(true);
    }
    
    /**
     * called to set the currently lock status of the pin security facility to lock
     */
    public void lockActive()
    {
        // A status of "0" selects the disable option, so OK without changes would send "0".
        m_disableRadioButton.setSelected(true);
        m_enableRadioButton.setEnabled(true);
    }
    
    /**
     * called to set the currently lock status of the pin security facility to unlock
     */
    public void lockInActive()
    {
        m_enableRadioButton.setSelected(true);
        m_disableRadioButton.setEnabled(true);
    }
    
    /**
     * called when some other item is selected from the combo box
     */
    public void selectionChanged()
    {
        jLabel2.setVisible(false);
        // Clearing the text here keeps an old code from being carried over when the field is shown
        // again.
        m_pinJPasswordField.setText("");
        m_pinJPasswordField.setVisible(false);
    }
    
    /**
     * gives the security code for selected facilty from the combo box
     * @return String - pin code for selected facility
     */
    public String getPINCode()
    {
        String strSelectedItem = (String) m_facilityJComboBox.getSelectedItem();
        return getFacilityKey(strSelectedItem);
    }
    
    public  boolean isPasswordFieldVisible()
    {
        return m_pinJPasswordField.isVisible();
    }
    public  boolean isEnableRBSelected()
    {
        return m_enableRadioButton.isSelected();
    }
}
