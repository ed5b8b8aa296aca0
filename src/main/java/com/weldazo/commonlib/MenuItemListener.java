package com.weldazo.commonlib;

import java.awt.event.ActionEvent;

/**
 * A part of the MMI that a launch pad menu item starts.
 */
public interface MenuItemListener
{

	public void init(ActionEvent actionEvent);

}
