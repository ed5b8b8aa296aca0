/*
 * Shows a modal confirmation dialog over a PIN entry dialog. It offers two choices whose texts,
 * like the title and labels, come from the CancelPINAuthentication screen resources, with the PIN
 * type inserted into the title and first label. Callers get it through getPINCancelScreen, which
 * stores the parent dialog in a static field, and then call showPinCancelScreen, which blocks
 * until the dialog is disposed. On OK the first choice closes only this dialog. The second choice
 * marks the UT as disconnected through StartupManager and disposes the parent dialog. Closing the
 * window by its frame acts like the first choice.
 */
package com.weldazo.security.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Has the UI for PIN Cancel screen.
 */
public class PINCancelScreen extends JDialog implements ActionListener
{
    
    //type of PIN
    private String m_strPINType;
    // map of screen elements for this screen.
    private Map m_screenMap;
    //radio button 1
    private JRadioButton m_rb1;
    //radio button 2
    private JRadioButton m_rb2;
    
    /**
     * Parent stored by getPINCancelScreen and used by actionPerformed on the second choice; being
     * static, it holds the parent of the most recently created screen.
     */
    private static JDialog m_parent = null;
    
    /**
     * Constuctor.
     *
     * @param parent parent dialog
     * @param strPINType String
     */
    private PINCancelScreen(JDialog parent,String strPINType)
    {
        super(parent);
        // Modal, so showPinCancelScreen does not return until the dialog is disposed.
        this.setModal(true);
        this.setSize(350, 200);
        this.setLocationRelativeTo(parent);
        this.setResizable(false);
        m_strPINType = strPINType;
        try
        {
            m_screenMap = ScreenResourceManager.getScreenElements("CancelPINAuthentication");
        }
        catch (FileNotFoundException e)
        {
            MessageHandler.getMessageHandler().displayMessage(e.getMessage(), "CancelPINAuthentication_en.properties");
        }
        String strTitleA = (String) m_screenMap.get("title1");
        String strTitleB = (String) m_screenMap.get("title2");
        // Title is title1, the PIN type and title2 joined by single spaces; for example title1
        // "A", type "PIN2" and title2 "B" give "A PIN2 B".
        String strTitle = strTitleA + " " + m_strPINType + " " + strTitleB;
        this.setTitle(strTitle);
        createGUI();
        // The frame close button is handled by the listener below instead, which only disposes
        // this dialog, so closing never marks the UT disconnected or touches the parent.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        addWindowListener(new WindowAdapter()
        {
            
            public void windowClosing(WindowEvent windowEvent)
            {
                dispose();
            }
        }
        );
    }
    
    
    /**
     * Create the GUI as per the screen specification.
     */
    private void createGUI()
    {
        Container contentPane = getContentPane();
        Box verticalBox = Box.createVerticalBox();
        
        String strLabelA = (String) m_screenMap.get("label1");
        String strLabelB = (String) m_screenMap.get("label2");
        // Wrapping the text in html lets the label break onto several lines within the fixed
        // 350-pixel dialog width.
        String strLabel1 = "<html>" + strLabelA + " " + m_strPINType + " " + strLabelB + "</html>";
        Box box1 = Box.createHorizontalBox();
        box1.add(Box.createHorizontalStrut(20));
        JLabel label1 = new JLabel(strLabel1);
        box1.add(label1);
        box1.add(Box.createHorizontalGlue());
        
        String strLabel2 = (String) m_screenMap.get("label3");
        Box box2 = Box.createHorizontalBox();
        box2.add(Box.createHorizontalStrut(20));
        JLabel label2 = new JLabel("<html>" + strLabel2 + "</html>");
        // A vertical strut has no width, so in this horizontal row it only gives the row a height
        // of at least 30 pixels.
        box2.add(Box.createVerticalStrut(30));
        box2.add(label2);
        box2.add(Box.createHorizontalGlue());
        
        String strRB1 = (String) m_screenMap.get("rb1");
        Box box3 = Box.createHorizontalBox();
        box3.add(Box.createHorizontalStrut(30));
        m_rb1 = new JRadioButton(("<html>" + strRB1 + "</html>"));
        box3.add(m_rb1);
        box3.add(Box.createHorizontalGlue());
        
        String strRB2 = (String) m_screenMap.get("rb2");
        Box box4 = Box.createHorizontalBox();
        box4.add(Box.createHorizontalStrut(30));
        m_rb2 = new JRadioButton(("<html>" + strRB2 + "</html>"));
        box4.add(m_rb2);
        box4.add(Box.createHorizontalGlue());
        // Grouping makes the two choices exclusive; the first is preselected, so pressing OK
        // without a change only closes this dialog.
        ButtonGroup bg = new ButtonGroup();
        bg.add(m_rb1);
        bg.add(m_rb2);
        m_rb1.setSelected(true);
        
        String strOk = (String) m_screenMap.get("btnok");
        Box box5 = Box.createHorizontalBox();
        JButton okButton = new JButton(strOk);
        okButton.setMnemonic('O');
        okButton.addActionListener(this);
        box5.add(Box.createHorizontalGlue());
        box5.add(okButton);
        box5.add(Box.createHorizontalStrut(20));
        
        verticalBox.add(Box.createVerticalStrut(10));
        verticalBox.add(box1);
        verticalBox.add(box2);
        verticalBox.add(Box.createVerticalStrut(10));
        verticalBox.add(box3);
        verticalBox.add(box4);
        verticalBox.add(Box.createVerticalGlue());
        verticalBox.add(box5);
        verticalBox.add(Box.createVerticalStrut(10));
        
        contentPane.add(verticalBox);
        
    }
    
    
    /**
     * Implementation of the action listener interface to listen to button clicks.
     *
     * @param actionEvent ActionEvent
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        // The choice is read only when OK is pressed, because the OK button is the only component
        // this listener is added to.
        if (m_rb1.isSelected())
        {
            this.dispose();
        }
        else
        {
            // Disposing the parent also disposes the windows it owns, including this dialog, so
            // this branch needs no separate dispose.
            StartupManager.setUTDisconnected(true);
            m_parent.dispose();
        }
        
    }
    
    
    /**
     * Creates a new PIN Cancel screen for the given parent dialog.
     *
     * @param dialog JDialog
     * @param strPINType String
     * @return returns the PIN cancel screen.
     */
    public static PINCancelScreen getPINCancelScreen(JDialog dialog,String strPINType)
    {
        // The parent must be stored before construction, so that a later OK with the second choice
        // disposes this dialog's parent.
        m_parent = dialog;
        return new PINCancelScreen(dialog,strPINType);
    }
    
    
    /**
     * To Show the PIN Cancel screen.
     */
    public void showPinCancelScreen()
    {
        this.setVisible(true);
    }
}
