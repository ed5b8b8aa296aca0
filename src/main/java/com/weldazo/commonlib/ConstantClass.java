package com.weldazo.commonlib;

import java.awt.Font;
import java.io.File;

/**
 * Constants shared by the screens of the MMI.
 */
public class ConstantClass
{

	// Font of the texts and buttons of the dialogs
	public static final Font T3FONT = new Font("Dialog", Font.PLAIN, 12);

	public static final String fileSeperator = File.separator;

}
