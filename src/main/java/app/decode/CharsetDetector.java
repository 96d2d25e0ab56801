/*
 * Guesses whether a byte array holds UTF-8, Shift_JIS or ISO-8859-1 text, falling back to the
 * platform default charset. A single pass keeps, for each candidate, a flag for whether the bytes
 * are still valid in it, plus counters of telling byte patterns. After the pass, fixed rules weigh
 * those flags and counters in priority order. A CHARACTER_SET hint short-circuits all of this.
 */
package app.decode;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.DecodeHintType;

public final class CharsetDetector
{
	private static final String defaultCharset = Charset.defaultCharset().name();
	/**
	 * True when the platform default is SJIS or EUC_JP; then any input still valid as Shift_JIS is
	 * reported as SJIS.
	 */
	private static final boolean japaneseDefault
			= "SJIS".equalsIgnoreCase(defaultCharset) || "EUC_JP".equalsIgnoreCase(defaultCharset);
	
	/**
	 * Guess the encoding of a byte array which represents for text.
	 *
	 * @param bytes The byte array whose encoding must be guessed.
	 * @return The guessed encoding.
	 */
	public static String guessEncoding(final byte[] bytes, final Map<DecodeHintType, ?> hints)
	{
		if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET))
		{
			// The hint is returned as given, without checking the bytes.
			return hints.get(DecodeHintType.CHARACTER_SET).toString();
		}
		final int length = bytes.length;
		boolean canBeISO88591 = true;
		boolean canBeShiftJIS = true;
		boolean canBeUTF8 = true;
		int utf8BytesLeft = 0;
		int sjisBytesLeft = 0;
		int highNibbleUBC = 0x00;
		int highNibble3BC = 0x00;
		int highNibble4BC = 0x00;
		int maybeDoubleByteCount = 0;
		int maybeSingleByteKatakanaCount = 0;
		int consecutiveSJIS2ByteCharCount = 0;
		int maybeSingleByteKatakanaSequenceLength = 0;
		int consecutiveSJIS2ByteCharCountMax = 0;
		int consecutiveSJISKatakanaCharCountMax = 0;
		// Requires more than three bytes, so an input of exactly the three marker bytes does not
		// count as having the marker.
		boolean hasBOMMarker = bytes.length > 3 && ((bytes[0] & 0xFF) == 0xEF)
				&& ((bytes[1] & 0xFF) == 0xBB) && ((bytes[2] & 0xFF) == 0xBF);
		// Stops early once all three candidates have been ruled out.
		for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++)
		{
			final int value = bytes[i] & 0xFF;
			if (canBeUTF8)
			{
				boolean highUTF8 = (value & 0x80) != 0;
				if (utf8BytesLeft > 0)
				{
					if (highUTF8)
					{
						--utf8BytesLeft;
					}
					else
					{
						canBeUTF8 = false;
					}
				}
				else if (highUTF8)
				{
					// A lead byte 110xxxxx expects one more byte, 1110xxxx two and 11110xxx three;
					// 11111xxx, or 10xxxxxx with nothing pending, rules out UTF-8. Any following
					// byte with its top bit set counts as a continuation.
					if ((value & 0x40) != 0)
					{
						utf8BytesLeft++;
						if ((value & 0x20) == 0)
						{
							highNibbleUBC++;
						}
						else
						{
							utf8BytesLeft++;
							if ((value & 0x10) == 0)
							{
								highNibble3BC++;
							}
							else
							{
								utf8BytesLeft++;
								if ((value & 0x08) == 0)
								{
									highNibble4BC++;
								}
								else
								{
									canBeUTF8 = false;
								}
							}
						}
					}
					else
					{
						canBeUTF8 = false;
					}
				}
			}
			if (canBeISO88591)
			{
				// Bytes 128 to 159 are control codes in ISO-8859-1, so they rule it out.
				if (value > 127 && value < 160)
				{
					canBeISO88591 = false;
				}
				else if (value > 159 && (value < 192 || value == 215 || value == 247))
				{
					maybeDoubleByteCount++;
				}
			}
			if (canBeShiftJIS)
			{
				if (sjisBytesLeft > 0)
				{
					// A Shift_JIS second byte must lie in 64 to 252 and must not be 127.
					if (value < 64 || value == 127 || value > 252)
					{
						canBeShiftJIS = false;
					}
					else
					{
						--sjisBytesLeft;
					}
				}
				else if (value == 128 || value == 160 || value > 239)
				{
					canBeShiftJIS = false;
				}
				else if (value > 160 && value < 224)
				{
					maybeSingleByteKatakanaCount++;
					maybeSingleByteKatakanaSequenceLength++;
					if (maybeSingleByteKatakanaSequenceLength
							> consecutiveSJISKatakanaCharCountMax)
					{
						consecutiveSJISKatakanaCharCountMax =
								maybeSingleByteKatakanaSequenceLength;
					}
					consecutiveSJIS2ByteCharCount = 0;
				}
				else if (value > 127)
				{
					sjisBytesLeft++;
					consecutiveSJIS2ByteCharCount++;
					if (consecutiveSJIS2ByteCharCount > consecutiveSJIS2ByteCharCountMax)
					{
						consecutiveSJIS2ByteCharCountMax = consecutiveSJIS2ByteCharCount;
					}
					maybeSingleByteKatakanaSequenceLength = 0;
				}
				else
				{
					consecutiveSJIS2ByteCharCount = 0;
					maybeSingleByteKatakanaSequenceLength = 0;
				}
			}
		}
		// A multi-byte sequence cut off at the end of the data rules the encoding out.
		if (canBeUTF8 && utf8BytesLeft > 0)
		{
			canBeUTF8 = false;
		}
		if (canBeShiftJIS && sjisBytesLeft > 0)
		{
			canBeShiftJIS = false;
		}
		// UTF-8 wins only with a marker or at least one multi-byte sequence, so pure ASCII falls
		// through to the later rules.
		if (canBeUTF8 && (hasBOMMarker || highNibbleUBC + highNibble3BC + highNibble4BC > 0))
		{
			return "UTF8";
		}
		if (canBeShiftJIS && (japaneseDefault
				|| consecutiveSJISKatakanaCharCountMax >= 3
				|| consecutiveSJIS2ByteCharCountMax >= 3))
		{
			return "SJIS";
		}
		// Reached when at least one of ISO-8859-1 and Shift_JIS has been ruled out. When both are
		// still valid, pure ASCII with no Japanese default ends at the last return as ISO8859_1.
		if (!canBeISO88591 || !canBeShiftJIS)
		{
			if (canBeISO88591)
			{
				return "ISO8859_1";
			}
			if (canBeShiftJIS)
			{
				return "SJIS";
			}
			if (canBeUTF8)
			{
				return "UTF8";
			}
			return defaultCharset;
		}
		// && binds tighter than ||, so this means exactly one katakana pair, or at least a tenth
		// of the bytes in the 160-range set counted above.
		if (consecutiveSJISKatakanaCharCountMax == 2 && maybeSingleByteKatakanaCount == 2
				|| maybeDoubleByteCount * 10 >= length)
		{
			return "SJIS";
		}
		return "ISO8859_1";
	}
}
