package sydedor.org.datetimelibrary;

import android.icu.text.RuleBasedNumberFormat;
import android.icu.util.ULocale;

/** A number in Persian words, spelled out by android.icu's rule-based number format. */
public class NumberToWordsConverter {

	public static String convert(int number) {
		return new RuleBasedNumberFormat(new ULocale("fa"), RuleBasedNumberFormat.SPELLOUT).format(number);
	}
}
