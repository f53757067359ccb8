/*
 * Stateless helpers for date conversion and checks, US-style money formatting, email and phone
 * validation, random number picks and trimming a region suffix from game names. The two money
 * formatters are created on first use and then shared by every later call.
 */
package com.quaretix.utils;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.apache.commons.validator.routines.EmailValidator;

public class MidoUtils {
	private static DecimalFormat dfWallet = null;
	private static DecimalFormat dfWalletWithoutCurrency;
    private static final String[] REGION_GAME_NAME = new String[]{" FL"};

	/**
	 * Parses MM/dd/yyyy and rewrites it as yyyy-MM-dd, returning an empty string when parsing
	 * fails. The format is lenient, so an out-of-range month or day rolls over into the next month
	 * or year instead of failing; isValidDate is the strict check.
	 */
	public static String convertUsDateToIso(String usDate) {
		DateFormat originalFormat = new SimpleDateFormat(
				"MM/dd/yyyy");
		DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		String fDate = "";
		try {
			date = originalFormat.parse(usDate);
			fDate = targetFormat.format(date);
		} catch (ParseException ex) {
			return "";
		}
		return fDate;
	}

	/**
	 * Reverse of convertUsDateToIso, with the same lenient parsing and the same empty-string
	 * result on failure.
	 */
	public static String convertIsoDateToUs(String isoDate) {
		DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
		DateFormat usFormat = new SimpleDateFormat("MM/dd/yyyy");
		Date date;
		String usDate = "";

		try
		{
			date = isoFormat.parse(isoDate);
			usDate = usFormat.format(date);
		}
		catch(ParseException ex)
		{
			return "";
		}

		return usDate;
	}

	/**
	 * Any value of zero or below gives "$0.00", so -5 is shown as "$0.00", while 1234.5 gives
	 * "$1,234.50".
	 */
	public static String formatCurrencyOrZero(double value){
		if(dfWallet==null){
			dfWallet = (DecimalFormat) NumberFormat.getNumberInstance(
					new Locale("en", "US"));
			dfWallet.applyPattern("$#,##0.00");
		}

		if(value>0)
			return dfWallet.format(value);

		return "$0.00";
	}

	/**
	 * Unlike formatCurrencyOrZero, negative values keep their sign, so -5 becomes "-$5.00".
	 */
	public static String formatCurrency(double value) {
		if(dfWallet==null){
			dfWallet = (DecimalFormat) NumberFormat.getNumberInstance(
					new Locale("en", "US"));
			dfWallet.applyPattern("$#,##0.00");
		}

		return dfWallet.format(value);
	}

	public static String formatAmountWithoutCurrency(double amount) {
        if(dfWalletWithoutCurrency==null) {
            dfWalletWithoutCurrency  = (DecimalFormat) DecimalFormat.getNumberInstance(
                    new Locale("en", "US"));
            dfWalletWithoutCurrency.applyPattern("#,##0.00");
        }

        return dfWalletWithoutCurrency.format(amount);
    }

	// Logistic curve falling from 0.8 to 0.2, centered at amountFactor 20
	public static double computeWeight(int amountFactor) {
		// Worked values: amountFactor 20 makes the exponent 0, giving 0.6 × 0.5 + 0.2 = 0.5.
		// amountFactor 27 makes it about 1.0, giving 0.6 / (1 + 2.718) + 0.2 ≈ 0.36.
		float a = 1 * 0.14285715f;
		return 0.6f * (1.0 / (1 + Math.exp(a * (amountFactor - 20.0f)))) + 0.2f;
	}

	public static boolean isValidDate(String dateToValidate){

		if(dateToValidate == null){
			return false;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		sdf.setLenient(false);

		try {
			//if not valid, it will throw ParseException
			sdf.parse(dateToValidate);

		} catch (ParseException e) {
			return false;
		}

		return true;
	}

	public static boolean isValidEmail(String emailToValidate){
    	EmailValidator validator = EmailValidator.getInstance();
    	return validator.isValid(emailToValidate);
	}

	/**
	 * A number without a leading + is read as a US number. A string that cannot be parsed prints
	 * its stack trace and counts as invalid.
	 */
	public static boolean isValidPhoneNumber(String phoneNumber) {
		PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

		try {
			// Parse with "US" as the default region
			PhoneNumber phoneNumberProto = phoneNumberUtil.parseAndKeepRawInput(phoneNumber, "US");
			return phoneNumberUtil.isValidNumber(phoneNumberProto);
		} catch (NumberParseException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 	Pick 5 distinct random numbers
	 *
	 * @param lowerLimit - minimum number
	 * @param maxNumber - maximum number
	 * @param isSorting - sort
	 **/

	public static ArrayList<Integer> pickFiveRandomNumbers(int lowerLimit, int maxNumber, boolean isSorting) {
		return pickRandomUniqueNumbers(5, lowerLimit, maxNumber, isSorting);
	}

	/**
	 * Both limits are inclusive: randomInt(1, 6) calls nextInt(6) and adds 1, giving a value from
	 * 1 to 6.
	 */
	public static int randomInt(int fromLowerLimit, int toMaximumLimit) {
		Random random = new Random();
		return random.nextInt(toMaximumLimit - fromLowerLimit + 1) + fromLowerLimit;
	}
	/**
	 * Keeps drawing until maxCount distinct values are held, dropping repeats, so the inclusive
	 * range lowerLimit..maxNumber must contain at least maxCount values or the loop cannot end.
	 * Picking 5 from 1..5 returns all five in draw order unless isSorting is set.
	 */
	public static ArrayList<Integer> pickRandomUniqueNumbers(int maxCount, int lowerLimit, int maxNumber, boolean isSorting)
	{
		ArrayList<Integer> numsPickedList = new ArrayList<Integer>();
		Random randomNumber = new Random();

		while (numsPickedList.size() < maxCount)
		{
			int randNum =  randomNumber.nextInt((maxNumber - lowerLimit) + 1) + lowerLimit;
			if(!numsPickedList.contains(randNum)) {
				numsPickedList.add(randNum);
			}
		}

		if(isSorting) {
			Collections.sort(numsPickedList);
		}

		return numsPickedList;
	}

	/**
	 * Removes every occurrence of the first listed suffix found in the name, then stops, so "Game
	 * FL" becomes "Game". Null or empty input gives an empty string.
	 */
	public static String stripRegionSuffix(String name) {
        if (TextUtils.isEmpty(name)) return "";

        for (String suffix : REGION_GAME_NAME) {
            if (name.contains(suffix)) {
                name = name.replace(suffix, "");
                break;
            }
        }

        return name;
    }
}
