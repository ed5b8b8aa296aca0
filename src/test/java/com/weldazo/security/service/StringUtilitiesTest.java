/*
 * Pins down the parsing and validation helpers of StringUtilities with small inputs, including
 * their edge cases.
 */
package com.weldazo.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StringUtilitiesTest
{

	@Test
	public void groupedListKeepsParenthesizedGroups()
	{
		// Commas inside parentheses do not split, and each group keeps its parentheses.
		assertEquals(Arrays.asList("(\"SC\",8)", "(\"AO\",4)"), StringUtilities.getGroupedList("(\"SC\",8),(\"AO\",4)"));
		assertEquals(Arrays.asList("(1,2)", "3"), StringUtilities.getGroupedList("(1,2),3"));
		// Empty fields between adjacent commas are kept, so three commas give four items.
		assertEquals(Arrays.asList("a", "", "", "b"), StringUtilities.getGroupedList("a,,,b"));
	}

	@Test
	public void oldReplaceReplacesEveryMatchWithoutOverlap()
	{
		// Matching runs left to right without overlap: the first aa becomes b and the last a is
		// left.
		assertEquals("ba", StringUtilities.oldReplace("aaa", "aa", "b"));
		assertEquals("x-y-z", StringUtilities.oldReplace("x,y,z", ",", "-"));
	}

	@Test
	public void validateTakesShortNamesOfLettersAndUnderscores()
	{
		assertTrue(StringUtilities.validate("My_Profile"));
		assertFalse(StringUtilities.validate("My Profile"));
		assertFalse(StringUtilities.validate(""));
		// A name of twenty letters is rejected as too long.
		assertFalse(StringUtilities.validate("abcdefghijklmnopqrst"));
	}

	@Test
	public void validateNumericTakesDigitsBelowTheLength()
	{
		assertTrue(StringUtilities.validateNumeric("123", 4));
		// The length limit is exclusive: four digits fail a limit of 4.
		assertFalse(StringUtilities.validateNumeric("1234", 4));
		assertFalse(StringUtilities.validateNumeric("12a", 4));
		assertFalse(StringUtilities.validateNumeric("", 4));
	}

	@Test
	public void removeDoubleQuotesStripsOnlyTheOuterPair()
	{
		assertEquals("SC", StringUtilities.removeDoubleQuotes("\"SC\""));
		assertEquals("a\"b", StringUtilities.removeDoubleQuotes("\"a\"b\""));
		// A lone quote is left as it is, since it is not an outer pair.
		assertEquals("\"", StringUtilities.removeDoubleQuotes("\""));
	}

}
