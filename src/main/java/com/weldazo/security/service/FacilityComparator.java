package com.weldazo.security.service;

import java.util.Comparator;

/**
 * This class used for comparing the facilities available
 * in decreasing order of their values.
 * 
 *
 */
public class FacilityComparator implements Comparator<Integer> 
{
	public int compare(Integer num1, Integer num2) 
	{
		   int flag = 0;
		   
		   if(num1.intValue() > num2.intValue()) flag = -1;
		   else if(num1.intValue() < num2.intValue()) flag = 1;
		   else if(num1 == num2) flag = 0;
		   return flag;
		    
	}

}
