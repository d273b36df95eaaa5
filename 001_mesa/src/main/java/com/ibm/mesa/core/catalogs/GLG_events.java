/*
 * Defines a fixed catalog of event identifiers as public constants, each one an EventId built from
 * a ten-character string made of five letters, four digits and a final letter. Callers refer to an
 * event by naming a field here rather than by typing the string, so a typo becomes a compile error
 * instead of an unknown identifier at run time. All constants are created together when the class
 * is first initialized, in the order they appear in the text. Section comments split the fields by
 * their five-letter prefix, but Java attaches no meaning to those sections or to field order
 * beyond that initialization sequence.
 */
package com.ibm.mesa.core.catalogs;

/**
 * Holds only static fields and a private constructor, so its sole use is as a namespace for the
 * constants. Fields are static final references of a class type, not compile-time constants, so
 * reading any one of them forces this class to initialize and to construct every EventId below. If
 * any EventId constructor throws, initialization fails with ExceptionInInitializerError, and every
 * later access to this class fails too.
 */
public class GLG_events {

	/**
	 * Keeping the constructor private and empty stops other code from creating instances, because
	 * no instance would carry any state. Code in this class could still call it, but nothing here
	 * does.
	 */
	private GLG_events() {
	}

// Events from GLG
	
// GLGSY
	
	public final static EventId GLGSY0000W = new EventId("GLGSY0000W");

	/**
	 * Each field name matches the string passed to its EventId, character for character. Anyone
	 * adding or renaming a constant should keep the two identical, because the field name is the
	 * only handle callers see in source, while the string is what the EventId carries.
	 */
	public final static EventId GLGSY0001E = new EventId("GLGSY0001E");
	
	public final static EventId GLGSY0002E = new EventId("GLGSY0002E");
	
	public final static EventId GLGSY0003E = new EventId("GLGSY0003E");
	
	public final static EventId GLGSY0004E = new EventId("GLGSY0004E");
	
	public final static EventId GLGSY0005E = new EventId("GLGSY0005E");
	
	public final static EventId GLGSY0006E = new EventId("GLGSY0006E");
	
	public final static EventId GLGSY0007E = new EventId("GLGSY0007E");
	
	/**
	 * The trailing letter is part of the identifier string. GLGSY0008W and a hypothetical
	 * GLGSY0008E would be two unrelated constants. Changing the letter on an existing field
	 * therefore changes the value every caller passes on, not just a label.
	 */
	public final static EventId GLGSY0008W = new EventId("GLGSY0008W");			
	
	public final static EventId GLGSY0009W = new EventId("GLGSY0009W");
	
	public final static EventId GLGSY0010E = new EventId("GLGSY0010E");

	public final static EventId GLGSY0011E = new EventId("GLGSY0011E");

	public final static EventId GLGSY0012E = new EventId("GLGSY0012E");

	public final static EventId GLGSY0013E = new EventId("GLGSY0013E");
	
	/**
	 * Within this prefix, the final letters I, W and E appear in no numeric pattern. For example,
	 * 0013E is followed by 0014I, then 0015I, then 0016E. Nothing in this class sorts or validates
	 * the constants by that letter.
	 */
	public final static EventId GLGSY0014I = new EventId("GLGSY0014I");

	public final static EventId GLGSY0015I = new EventId("GLGSY0015I");

	public final static EventId GLGSY0016E = new EventId("GLGSY0016E");

	public final static EventId GLGSY0017E = new EventId("GLGSY0017E");
	
	public final static EventId GLGSY0018E = new EventId("GLGSY0018E");
	
	public final static EventId GLGSY0019W = new EventId("GLGSY0019W");

	public final static EventId GLGSY0020I = new EventId("GLGSY0020I");
	
	public final static EventId GLGSY0021W = new EventId("GLGSY0021W");

	public final static EventId GLGSY0022E = new EventId("GLGSY0022E");

	public final static EventId GLGSY0023E = new EventId("GLGSY0023E");

	public final static EventId GLGSY0024E = new EventId("GLGSY0024E");
	
	public final static EventId GLGSY0025I = new EventId("GLGSY0025I");
	/**
	 * Here a 0xxx constant is followed immediately by a 9xxx constant that repeats its last three
	 * digits and its final letter, as in 0025I and 9025I. The two are still independent objects,
	 * each built from its own string. Any relation between them has to be made by the code that
	 * uses them, because this class does not link them.
	 */
	public final static EventId GLGSY9025I = new EventId("GLGSY9025I");
	
	public final static EventId GLGSY0026I = new EventId("GLGSY0026I");
	public final static EventId GLGSY9026I = new EventId("GLGSY9026I");

	public final static EventId GLGSY0027W = new EventId("GLGSY0027W");

	public final static EventId GLGSY0028E = new EventId("GLGSY0028E");

	public final static EventId GLGSY0029I = new EventId("GLGSY0029I");
	/**
	 * The same 0xxx/9xxx layout repeats for 0029I and 0030I. Because the pairing is only a layout
	 * habit, a maintainer adding a new event must declare both fields if both strings are needed.
	 * Declaring one does not create the other.
	 */
	public final static EventId GLGSY9029I = new EventId("GLGSY9029I");
	
	public final static EventId GLGSY0030I = new EventId("GLGSY0030I");
	public final static EventId GLGSY9030I = new EventId("GLGSY9030I");
	
	public final static EventId GLGSY0031W = new EventId("GLGSY0031W");
	
	public final static EventId GLGSY0032E = new EventId("GLGSY0032E");
	
	public final static EventId GLGSY0033W = new EventId("GLGSY0033W");
	
	public final static EventId GLGSY0034W = new EventId("GLGSY0034W");
	
	/**
	 * GLGSY0034W and GLGSY0034I share the number 0034 and differ only in the final letter. A
	 * search or lookup keyed on the number alone would match both, so references must use the full
	 * field name to select the right one.
	 */
	public final static EventId GLGSY0034I = new EventId("GLGSY0034I");
	public final static EventId GLGSY9034I = new EventId("GLGSY9034I");
	
	public final static EventId GLGSY0035I = new EventId("GLGSY0035I");
	public final static EventId GLGSY9035I = new EventId("GLGSY9035I");
	
	public final static EventId GLGSY0036W = new EventId("GLGSY0036W");
	
	public final static EventId GLGSY0037W = new EventId("GLGSY0037W");
	
	public final static EventId GLGSY0038W = new EventId("GLGSY0038W");
	
	public final static EventId GLGSY0039W = new EventId("GLGSY0039W");
	
	public final static EventId GLGSY0040W = new EventId("GLGSY0040W");
	
	public final static EventId GLGSY0041E = new EventId("GLGSY0041E");

	public final static EventId GLGSY0042I = new EventId("GLGSY0042I");

	public final static EventId GLGSY0043I = new EventId("GLGSY0043I");

	public final static EventId GLGSY0044W = new EventId("GLGSY0044W");

	/**
	 * GLGSY9042I and GLGSY9043I are declared after GLGSY0044W rather than next to 0042I and 0043I.
	 * Field position affects only the order in which the EventId objects are built during class
	 * initialization, not how callers reach them.
	 */
	public final static EventId GLGSY9042I = new EventId("GLGSY9042I");

	public final static EventId GLGSY9043I = new EventId("GLGSY9043I");
	
	/**
	 * GLGSY0044I repeats the number of GLGSY0044W, declared a few lines earlier, with a different
	 * final letter. This gives a second same-number pair in this prefix after 0034W and 0034I.
	 */
	public final static EventId GLGSY0044I = new EventId("GLGSY0044I");
	
	public final static EventId GLGSY0045I = new EventId("GLGSY0045I");
	
	public final static EventId GLGSY0046W = new EventId("GLGSY0046W");
	
	public final static EventId GLGSY0047I = new EventId("GLGSY0047I");
	
	public final static EventId GLGSY0048I = new EventId("GLGSY0048I");
	
	public final static EventId GLGSY0049E = new EventId("GLGSY0049E");
	
	public final static EventId GLGSY0050I = new EventId("GLGSY0050I");

// GLGPL
	
	public final static EventId GLGPL1001I = new EventId("GLGPL1001I");
	/**
	 * The GLGPL section numbers from 1001 rather than from 0000. Each 9xxx entry still repeats the
	 * last three digits of a 1xxx entry, as with 1001I and 9001I, and 1002I and 9002I.
	 */
	public final static EventId GLGPL9001I = new EventId("GLGPL9001I");
	
	public final static EventId GLGPL1002I = new EventId("GLGPL1002I");
	public final static EventId GLGPL9002I = new EventId("GLGPL9002I");

	public final static EventId GLGPL1003I = new EventId("GLGPL1003I");
	
	public final static EventId GLGPL1004E = new EventId("GLGPL1004E");
	
	public final static EventId GLGPL1005W = new EventId("GLGPL1005W");
	
	/**
	 * GLGPL9003I is not declared next to GLGPL1003I, and GLGPL9004W ends in W while GLGPL1004E
	 * ends in E. So in this section the last three digits do not always come with a matching final
	 * letter.
	 */
	public final static EventId GLGPL9003I = new EventId("GLGPL9003I");
	
	public final static EventId GLGPL9004W = new EventId("GLGPL9004W");
	
// GLGRS
	
	public final static EventId GLGRS1001I = new EventId("GLGRS1001I");
	/**
	 * GLGRS follows the 1xxx/9xxx layout for 1001I and 1003I, while its E-suffixed entries, 1002E
	 * and 1004E, have no 9xxx neighbor.
	 */
	public final static EventId GLGRS9001I = new EventId("GLGRS9001I");
	
	public final static EventId GLGRS1002E = new EventId("GLGRS1002E");
	
	public final static EventId GLGRS1003I = new EventId("GLGRS1003I");
	public final static EventId GLGRS9003I = new EventId("GLGRS9003I");
	
	public final static EventId GLGRS1004E = new EventId("GLGRS1004E");
	
	/**
	 * GLGRS9005I has no GLGRS1005 constant in this class. The 9xxx strings therefore do not depend
	 * on a 1xxx field existing, and each can be used on its own.
	 */
	public final static EventId GLGRS9005I = new EventId("GLGRS9005I");
	
// GLGSI
	
	public final static EventId GLGSI1001I = new EventId("GLGSI1001I");
	/**
	 * GLGSI uses the same shape as GLGRS: I-suffixed entries 1001I and 1003I each followed by a
	 * 9xxx entry, and E-suffixed entries 1002E and 1004E on their own.
	 */
	public final static EventId GLGSI9001I = new EventId("GLGSI9001I");

	public final static EventId GLGSI1002E = new EventId("GLGSI1002E");
	
	public final static EventId GLGSI1003I = new EventId("GLGSI1003I");
	public final static EventId GLGSI9003I = new EventId("GLGSI9003I");
	
	public final static EventId GLGSI1004E = new EventId("GLGSI1004E");
	
// GLGSS
	
	public final static EventId GLGSS1001I = new EventId("GLGSS1001I");
	/**
	 * GLGSS alternates the same way from 1001 through 1008. The odd I-suffixed numbers 1001, 1003,
	 * 1005 and 1007 each have a 9xxx companion, and the even numbers end in E.
	 */
	public final static EventId GLGSS9001I = new EventId("GLGSS9001I");

	public final static EventId GLGSS1002E = new EventId("GLGSS1002E");
	
	public final static EventId GLGSS1003I = new EventId("GLGSS1003I");
	public final static EventId GLGSS9003I = new EventId("GLGSS9003I");
	
	public final static EventId GLGSS1004E = new EventId("GLGSS1004E");
	
	public final static EventId GLGSS1005I = new EventId("GLGSS1005I");
	public final static EventId GLGSS9005I = new EventId("GLGSS9005I");

	public final static EventId GLGSS1006E = new EventId("GLGSS1006E");
	
	public final static EventId GLGSS1007I = new EventId("GLGSS1007I");
	public final static EventId GLGSS9007I = new EventId("GLGSS9007I");
	
	public final static EventId GLGSS1008E = new EventId("GLGSS1008E");

	
	/**
	 * GLGSS1009E and GLGSS1010E break the alternation. They are consecutive E-suffixed entries
	 * with no I-suffixed neighbor between them.
	 */
	public final static EventId GLGSS1009E = new EventId("GLGSS1009E");
	
	public final static EventId GLGSS1010E = new EventId("GLGSS1010E");
	
// GLGFP
	
	public final static EventId GLGFP1001I = new EventId("GLGFP1001I");
	public final static EventId GLGFP9001I = new EventId("GLGFP9001I");
	
	public final static EventId GLGFP1002E = new EventId("GLGFP1002E");
	
	public final static EventId GLGFP1003E = new EventId("GLGFP1003E");
	
	public final static EventId GLGFP1004E = new EventId("GLGFP1004E");
	
	public final static EventId GLGFP1005E = new EventId("GLGFP1005E");

	public final static EventId GLGFP1006I = new EventId("GLGFP1006I");
	public final static EventId GLGFP9006I = new EventId("GLGFP9006I");
	
	public final static EventId GLGFP1007E = new EventId("GLGFP1007E");
	
	public final static EventId GLGFP1008I = new EventId("GLGFP1008I");
	
	public final static EventId GLGFP1009E = new EventId("GLGFP1009E");

	
// GLGUP
	
	public final static EventId GLGUP1001I = new EventId("GLGUP1001I");
	/**
	 * GLGUP has the longest run of paired entries outside GLGSY and GLGAU. Each of 1001I and 1003I
	 * through 1008I is followed by the 9xxx entry with the same last three digits.
	 */
	public final static EventId GLGUP9001I = new EventId("GLGUP9001I");
	
	public final static EventId GLGUP1002E = new EventId("GLGUP1002E");
	
	public final static EventId GLGUP1003I = new EventId("GLGUP1003I");
	public final static EventId GLGUP9003I = new EventId("GLGUP9003I");
	
	public final static EventId GLGUP1004I = new EventId("GLGUP1004I");
	public final static EventId GLGUP9004I = new EventId("GLGUP9004I");
	
	public final static EventId GLGUP1005I = new EventId("GLGUP1005I");
	public final static EventId GLGUP9005I = new EventId("GLGUP9005I");
	
	public final static EventId GLGUP1006I = new EventId("GLGUP1006I");
	public final static EventId GLGUP9006I = new EventId("GLGUP9006I");
	
	public final static EventId GLGUP1007I = new EventId("GLGUP1007I");
	public final static EventId GLGUP9007I = new EventId("GLGUP9007I");
	
	public final static EventId GLGUP1008I = new EventId("GLGUP1008I");
	public final static EventId GLGUP9008I = new EventId("GLGUP9008I");
	
	/**
	 * From here GLGUP lists 1009E through 1015E as a block of seven consecutive E-suffixed
	 * entries, none with a 9xxx companion.
	 */
	public final static EventId GLGUP1009E = new EventId("GLGUP1009E");
	
	public final static EventId GLGUP1010E = new EventId("GLGUP1010E");
	
	public final static EventId GLGUP1011E = new EventId("GLGUP1011E");
	
	public final static EventId GLGUP1012E = new EventId("GLGUP1012E");
	
	public final static EventId GLGUP1013E = new EventId("GLGUP1013E");
	
	public final static EventId GLGUP1014E = new EventId("GLGUP1014E");
	
	public final static EventId GLGUP1015E = new EventId("GLGUP1015E");
	
// GLGBK
	
	public final static EventId GLGBK1001I = new EventId("GLGBK1001I");
	/**
	 * GLGBK repeats the four-entry shape used by GLGRS and GLGSI: 1001I with 9001I, 1002E, 1003I
	 * with 9003I, and 1004E.
	 */
	public final static EventId GLGBK9001I = new EventId("GLGBK9001I");

	public final static EventId GLGBK1002E = new EventId("GLGBK1002E");
	
	public final static EventId GLGBK1003I = new EventId("GLGBK1003I");
	public final static EventId GLGBK9003I = new EventId("GLGBK9003I");

	public final static EventId GLGBK1004E = new EventId("GLGBK1004E");
	
// GLGLI
	
	public final static EventId GLGLI0000I = new EventId("GLGLI0000I");
	/**
	 * GLGLI starts its numbering at 0000, so its paired entry is GLGLI9000I. Its other entries,
	 * 0001W through 0008E, have no 9xxx counterpart.
	 */
	public final static EventId GLGLI9000I = new EventId("GLGLI9000I");

	public final static EventId GLGLI0001W = new EventId("GLGLI0001W");
	
	public final static EventId GLGLI0002E = new EventId("GLGLI0002E");
	
	public final static EventId GLGLI0003E = new EventId("GLGLI0003E");

	public final static EventId GLGLI0004E = new EventId("GLGLI0004E");
	
	public final static EventId GLGLI0005E = new EventId("GLGLI0005E");
	
	public final static EventId GLGLI0006E = new EventId("GLGLI0006E");
	
	public final static EventId GLGLI0007E = new EventId("GLGLI0007E");
	
	public final static EventId GLGLI0008E = new EventId("GLGLI0008E");
	
// GLGSP
	
	public final static EventId GLGSP1001E = new EventId("GLGSP1001E");
	
	public final static EventId GLGSP1002I = new EventId("GLGSP1002I");

	public final static EventId GLGSP1003I = new EventId("GLGSP1003I");

	public final static EventId GLGSP1004E = new EventId("GLGSP1004E");
	
	
// GLGEV
	
	public final static EventId GLGEV1001I = new EventId("GLGEV1001I");
	
// GLGRL
	
	public final static EventId GLGRL1001I = new EventId("GLGRL1001I");

	/**
	 * GLGRL has two constants with different final letters, 1001I and 1002W. The sections for
	 * GLGEV, GLGER and GLGPY around it have one constant each.
	 */
	public final static EventId GLGRL1002W = new EventId("GLGRL1002W");
	
// GLGER
	
	public final static EventId GLGER1001W = new EventId("GLGER1001W");

// GLGPY

	public final static EventId GLGPY0001E = new EventId("GLGPY0001E");
	
// GLGTC
	
	public final static EventId GLGTC0001I = new EventId("GLGTC0001I");
	/**
	 * GLGTC returns to 0xxx numbering with 9xxx companions that begin with 9 and then repeat the
	 * last three digits. For example, GLGTC0001I is followed by GLGTC9001I, and GLGTC0004I by
	 * GLGTC9004I.
	 */
	public final static EventId GLGTC9001I = new EventId("GLGTC9001I");

	public final static EventId GLGTC0002I = new EventId("GLGTC0002I");
	public final static EventId GLGTC9002I = new EventId("GLGTC9002I");

	public final static EventId GLGTC0003E = new EventId("GLGTC0003E");

	public final static EventId GLGTC0004I = new EventId("GLGTC0004I");
	public final static EventId GLGTC9004I = new EventId("GLGTC9004I");

	public final static EventId GLGTC0005I = new EventId("GLGTC0005I");
	public final static EventId GLGTC9005I = new EventId("GLGTC9005I");

	public final static EventId GLGTC0006W = new EventId("GLGTC0006W");

	/**
	 * GLGTC0010E and GLGTC0010I share a number, and both are declared before GLGTC0007E. Textual
	 * order here follows neither the number nor the suffix, and Java does not require it to.
	 */
	public final static EventId GLGTC0010E = new EventId("GLGTC0010E");

	public final static EventId GLGTC0010I = new EventId("GLGTC0010I");
	
	public final static EventId GLGTC0007E = new EventId("GLGTC0007E");

	public final static EventId GLGTC0008W = new EventId("GLGTC0008W");

	public final static EventId GLGTC0009E = new EventId("GLGTC0009E");

	/**
	 * GLGTC0011I and GLGTC0013I are consecutive fields with no 0012 between them. Numbers in these
	 * identifiers are not required to be contiguous, and nothing here checks that they are.
	 */
	public final static EventId GLGTC0011I = new EventId("GLGTC0011I");
	
	public final static EventId GLGTC0013I = new EventId("GLGTC0013I");
	
	/**
	 * This GLGSY0100W to GLGSY0108I block sits after the GLGTC entries, not in the GLGSY section
	 * above. Prefix and name, not position, decide which family a constant belongs to, so moving
	 * these lines would change only initialization order.
	 */
	public final static EventId GLGSY0100W = new EventId("GLGSY0100W");

	public final static EventId GLGSY0101W = new EventId("GLGSY0101W");
	
	public final static EventId GLGSY0102I = new EventId("GLGSY0102I");

	public final static EventId GLGSY0103I = new EventId("GLGSY0103I");

	public final static EventId GLGSY0104W = new EventId("GLGSY0104W");

	public final static EventId GLGSY0105W = new EventId("GLGSY0105W");

	public final static EventId GLGSY0106W = new EventId("GLGSY0106W");

	public final static EventId GLGSY0107W = new EventId("GLGSY0107W");
	
	public final static EventId GLGSY0108I = new EventId("GLGSY0108I");

	// GLGAU
	public final static EventId GLGAU0001I = new EventId("GLGAU0001I");
	public final static EventId GLGAU9001I = new EventId("GLGAU9001I");

	public final static EventId GLGAU0002I = new EventId("GLGAU0002I");
	public final static EventId GLGAU9002I = new EventId("GLGAU9002I");

	/**
	 * In GLGAU, paired entries also occur with the W suffix. GLGAU0003W is followed by GLGAU9003W,
	 * showing that the 0xxx/9xxx layout is not limited to I-suffixed identifiers.
	 */
	public final static EventId GLGAU0003W = new EventId("GLGAU0003W");
	public final static EventId GLGAU9003W = new EventId("GLGAU9003W");

	public final static EventId GLGAU0004I = new EventId("GLGAU0004I");
	public final static EventId GLGAU9004I = new EventId("GLGAU9004I");

	public final static EventId GLGAU0005I = new EventId("GLGAU0005I");
	/**
	 * The unusual spacing in "=new EventId( " here and in later GLGHW lines is only formatting. It
	 * builds the EventId exactly like the other declarations.
	 */
	public final static EventId GLGAU9005I =new EventId( "GLGAU9005I");

	public final static EventId GLGAU0006W = new EventId("GLGAU0006W");
	public final static EventId GLGAU9006W = new EventId("GLGAU9006W");

	public final static EventId GLGAU0007W = new EventId("GLGAU0007W");
	public final static EventId GLGAU9007W = new EventId("GLGAU9007W");

	public final static EventId GLGAU0008I = new EventId("GLGAU0008I");
	public final static EventId GLGAU9008I = new EventId("GLGAU9008I");

	/**
	 * GLGAU0008I and GLGAU0008W both exist, and each has its own 9xxx companion. That makes four
	 * distinct constants with the digits 008, told apart only by the leading 0 or 9 and the final
	 * letter.
	 */
	public final static EventId GLGAU0008W = new EventId("GLGAU0008W");
	public final static EventId GLGAU9008W = new EventId("GLGAU9008W");

	public final static EventId GLGAU0009W = new EventId("GLGAU0009W");
	public final static EventId GLGAU9009W = new EventId("GLGAU9009W");

	/**
	 * GLGAU9010W through GLGAU9014I are 9xxx entries with no 0xxx field for the same digits. Code
	 * that expects every 9xxx constant to have a 0xxx sibling would not hold for these.
	 */
	public final static EventId GLGAU9010W = new EventId("GLGAU9010W");
	public final static EventId GLGAU9011W = new EventId("GLGAU9011W");
	public final static EventId GLGAU9012I = new EventId("GLGAU9012I");
	public final static EventId GLGAU9013W = new EventId("GLGAU9013W");
	public final static EventId GLGAU9014I = new EventId("GLGAU9014I");

	// GLGHW
	public final static EventId GLGHW0001I = new EventId("GLGHW0001I");
	/**
	 * GLGHW declares 0001I through 0006I, each directly followed by its 9xxx companion with the
	 * same suffix.
	 */
	public final static EventId GLGHW9001I = new EventId("GLGHW9001I");

	public final static EventId GLGHW0002I = new EventId("GLGHW0002I");
	public final static EventId GLGHW9002I =new EventId( "GLGHW9002I");

	public final static EventId GLGHW0003I = new EventId("GLGHW0003I");
	public final static EventId GLGHW9003I =new EventId( "GLGHW9003I");

	public final static EventId GLGHW0004I =new EventId( "GLGHW0004I");
	public final static EventId GLGHW9004I =new EventId( "GLGHW9004I");

	public final static EventId GLGHW0005I =new EventId( "GLGHW0005I");
	public final static EventId GLGHW9005I =new EventId( "GLGHW9005I");

	public final static EventId GLGHW0006I =new EventId( "GLGHW0006I");
	public final static EventId GLGHW9006I =new EventId( "GLGHW9006I");

	/**
	 * This GLGHW block mixes three numbering ranges: 0101E and 0102E, 1101E and 1102E declared
	 * between them, and then 0103W and 0104W. Each field stands alone, so their order carries no
	 * grouping meaning.
	 */
	public final static EventId GLGHW0101E =new EventId( "GLGHW0101E");
	public final static EventId GLGHW1101E = new EventId("GLGHW1101E");
	public final static EventId GLGHW1102E = new EventId("GLGHW1102E");
	public final static EventId GLGHW0102E =new EventId( "GLGHW0102E");
	public final static EventId GLGHW0103W =new EventId( "GLGHW0103W");
	public final static EventId GLGHW0104W = new EventId("GLGHW0104W");

	public final static EventId GLGHW0105I =new EventId( "GLGHW0105I");
	public final static EventId GLGHW0106I =new EventId( "GLGHW0106I");
	public final static EventId GLGHW0107I =new EventId( "GLGHW0107I");
	public final static EventId GLGHW0108E =new EventId( "GLGHW0108E");

	/**
	 * GLGHW9101E through GLGHW9104E repeat the digits 101 to 104 of the 0xxx entries above and
	 * keep the E suffix. They are declared as a separate block rather than interleaved with the
	 * 0xxx entries.
	 */
	public final static EventId GLGHW9101E = new EventId("GLGHW9101E");
	public final static EventId GLGHW9102E =new EventId( "GLGHW9102E");
	public final static EventId GLGHW9103E =new EventId( "GLGHW9103E");
	public final static EventId GLGHW9104E =new EventId( "GLGHW9104E");
	
	
	/**
	 * GLGHW0109W is declared between the 9104E and 9105W entries. GLGHW9105W through GLGHW9107W
	 * carry the W suffix, while GLGHW0105I to GLGHW0107I earlier end in I, so these 9xxx digits do
	 * not share their final letter with the 0xxx entries of the same digits.
	 */
	public final static EventId GLGHW0109W =new EventId( "GLGHW0109W");

	public final static EventId GLGHW9105W =new EventId( "GLGHW9105W");
	public final static EventId GLGHW9106W = new EventId("GLGHW9106W");
	public final static EventId GLGHW9107W =new EventId( "GLGHW9107W");

	// GLGDT
	public final static EventId GLGDT1001I = new EventId("GLGDT1001I");
	/**
	 * GLGDT uses 1xxx numbering with 9xxx companions for 1001I, 1002I and 1003I. 1004W and 1005E
	 * stand alone.
	 */
	public final static EventId GLGDT9001I = new EventId("GLGDT9001I");

	public final static EventId GLGDT1002I = new EventId("GLGDT1002I");
	public final static EventId GLGDT9002I = new EventId("GLGDT9002I");

	public final static EventId GLGDT1003I = new EventId("GLGDT1003I");
	public final static EventId GLGDT9003I = new EventId("GLGDT9003I");

	public final static EventId GLGDT1004W = new EventId("GLGDT1004W");

	public final static EventId GLGDT1005E = new EventId("GLGDT1005E");

	/**
	 * GLGDT9006I has no GLGDT1006 field beside it, another case where a 9xxx identifier exists
	 * without a matching 1xxx one.
	 */
	public final static EventId GLGDT9006I = new EventId("GLGDT9006I");
	
	// Events for CWSVA
	
	
	public final static EventId CWSVA0001I = new EventId("CWSVA0001I");

	/**
	 * CWSVA identifiers do not start with GLG, but they use the same ten-character shape and the
	 * same EventId type. Callers treat them in the same way as the GLG families above.
	 */
	public final static EventId CWSVA0002I = new EventId("CWSVA0002I");

	public final static EventId CWSVA0003I = new EventId("CWSVA0003I");

	public final static EventId CWSVA0004I = new EventId("CWSVA0004I");

	public final static EventId CWSVA0005I = new EventId("CWSVA0005I");

	public final static EventId CWSVA0006I = new EventId("CWSVA0006I");

	public final static EventId CWSVA0007I = new EventId("CWSVA0007I");

	public final static EventId CWSVA0008I = new EventId("CWSVA0008I");

	public final static EventId CWSVA0009I = new EventId("CWSVA0009I");

	public final static EventId CWSVA0010I = new EventId("CWSVA0010I");

	public final static EventId CWSVA0011I = new EventId("CWSVA0011I");

	public final static EventId CWSVA0012I = new EventId("CWSVA0012I");

	public final static EventId CWSVA0013I = new EventId("CWSVA0013I");

	public final static EventId CWSVA0014I = new EventId("CWSVA0014I");

	public final static EventId CWSVA0015I = new EventId("CWSVA0015I");

	public final static EventId CWSVA0016I = new EventId("CWSVA0016I");

	public final static EventId CWSVA0017I = new EventId("CWSVA0017I");

	public final static EventId CWSVA0018I = new EventId("CWSVA0018I");

	public final static EventId CWSVA0019I = new EventId("CWSVA0019I");

	public final static EventId CWSVA0020I = new EventId("CWSVA0020I");

	public final static EventId CWSVA0021I = new EventId("CWSVA0021I");

	public final static EventId CWSVA0022I = new EventId("CWSVA0022I");

	public final static EventId CWSVA0023I = new EventId("CWSVA0023I");

	public final static EventId CWSVA0024I = new EventId("CWSVA0024I");

	public final static EventId CWSVA0025I = new EventId("CWSVA0025I");

	public final static EventId CWSVA0026I = new EventId("CWSVA0026I");

	public final static EventId CWSVA0027I = new EventId("CWSVA0027I");

	public final static EventId CWSVA0028I = new EventId("CWSVA0028I");

	public final static EventId CWSVA0029I = new EventId("CWSVA0029I");

	public final static EventId CWSVA0030I = new EventId("CWSVA0030I");

	public final static EventId CWSVA0031I = new EventId("CWSVA0031I");

	public final static EventId CWSVA0032I = new EventId("CWSVA0032I");

	public final static EventId CWSVA0033I = new EventId("CWSVA0033I");

	public final static EventId CWSVA0034I = new EventId("CWSVA0034I");

	public final static EventId CWSVA0035I = new EventId("CWSVA0035I");

	public final static EventId CWSVA0036I = new EventId("CWSVA0036I");

	public final static EventId CWSVA0037I = new EventId("CWSVA0037I");

	public final static EventId CWSVA0038I = new EventId("CWSVA0038I");

	public final static EventId CWSVA0039I = new EventId("CWSVA0039I");

	public final static EventId CWSVA0040I = new EventId("CWSVA0040I");

	public final static EventId CWSVA0041I = new EventId("CWSVA0041I");

	public final static EventId CWSVA0042I = new EventId("CWSVA0042I");

	public final static EventId CWSVA0043I = new EventId("CWSVA0043I");

	public final static EventId CWSVA0044I = new EventId("CWSVA0044I");

	public final static EventId CWSVA0045I = new EventId("CWSVA0045I");

	public final static EventId CWSVA0046I = new EventId("CWSVA0046I");

	public final static EventId CWSVA0047I = new EventId("CWSVA0047I");

	public final static EventId CWSVA0048I = new EventId("CWSVA0048I");

	public final static EventId CWSVA0049I = new EventId("CWSVA0049I");
	
	public final static EventId CWSVA0050I = new EventId("CWSVA0050I");

	public final static EventId CWSVA0051I = new EventId("CWSVA0051I");

	public final static EventId CWSVA0052I = new EventId("CWSVA0052I");

	public final static EventId CWSVA0053I = new EventId("CWSVA0053I");

	public final static EventId CWSVA0054I = new EventId("CWSVA0054I");

	public final static EventId CWSVA0055I = new EventId("CWSVA0055I");

	public final static EventId CWSVA0056I = new EventId("CWSVA0056I");

	public final static EventId CWSVA0057I = new EventId("CWSVA0057I");

	public final static EventId CWSVA0059I = new EventId("CWSVA0059I");

	public final static EventId CWSVA0060I = new EventId("CWSVA0060I");

	public final static EventId CWSVA0061I = new EventId("CWSVA0061I");

	public final static EventId CWSVA0062I = new EventId("CWSVA0062I");

	public final static EventId CWSVA0063I = new EventId("CWSVA0063I");

	public final static EventId CWSVA0064I = new EventId("CWSVA0064I");

	public final static EventId CWSVA0065I = new EventId("CWSVA0065I");

	public final static EventId CWSVA0066I = new EventId("CWSVA0066I");

	public final static EventId CWSVA0067I = new EventId("CWSVA0067I");

	public final static EventId CWSVA0068I = new EventId("CWSVA0068I");

	public final static EventId CWSVA0069I = new EventId("CWSVA0069I");

	public final static EventId CWSVA0070I = new EventId("CWSVA0070I");

	public final static EventId CWSVA0071I = new EventId("CWSVA0071I");

	public final static EventId CWSVA0072I = new EventId("CWSVA0072I");

	public final static EventId CWSVA0073I = new EventId("CWSVA0073I");

	public final static EventId CWSVA0074I = new EventId("CWSVA0074I");

	public final static EventId CWSVA0075I = new EventId("CWSVA0075I");

	public final static EventId CWSVA0076I = new EventId("CWSVA0076I");

	public final static EventId CWSVA0077I = new EventId("CWSVA0077I");

	public final static EventId CWSVA0078I = new EventId("CWSVA0078I");

	public final static EventId CWSVA0079I = new EventId("CWSVA0079I");

	public final static EventId CWSVA0080I = new EventId("CWSVA0080I");

	/**
	 * CWSVA0081W is the first entry in this run whose suffix is not I. From here the CWSVA numbers
	 * keep rising by one while the final letter switches among I, W and E.
	 */
	public final static EventId CWSVA0081W = new EventId("CWSVA0081W");

	public final static EventId CWSVA0082I = new EventId("CWSVA0082I");

	public final static EventId CWSVA0083I = new EventId("CWSVA0083I");

	public final static EventId CWSVA0084I = new EventId("CWSVA0084I");

	/**
	 * CWSVA0085E through CWSVA0087E are three consecutive E-suffixed entries. Elsewhere in this
	 * run, E-suffixed entries tend to appear singly among I-suffixed ones, as with 0094E and
	 * 0099E.
	 */
	public final static EventId CWSVA0085E = new EventId("CWSVA0085E");

	public final static EventId CWSVA0086E = new EventId("CWSVA0086E");

	public final static EventId CWSVA0087E = new EventId("CWSVA0087E");

	public final static EventId CWSVA0088I = new EventId("CWSVA0088I");

	public final static EventId CWSVA0089I = new EventId("CWSVA0089I");

	public final static EventId CWSVA0090I = new EventId("CWSVA0090I");

	public final static EventId CWSVA0091I = new EventId("CWSVA0091I");

	public final static EventId CWSVA0092I = new EventId("CWSVA0092I");

	public final static EventId CWSVA0093I = new EventId("CWSVA0093I");

	public final static EventId CWSVA0094E = new EventId("CWSVA0094E");

	public final static EventId CWSVA0095I = new EventId("CWSVA0095I");

	public final static EventId CWSVA0096I = new EventId("CWSVA0096I");

	public final static EventId CWSVA0097I = new EventId("CWSVA0097I");

	public final static EventId CWSVA0098I = new EventId("CWSVA0098I");

	public final static EventId CWSVA0099E = new EventId("CWSVA0099E");

	public final static EventId CWSVA0100I = new EventId("CWSVA0100I");

	public final static EventId CWSVA0101E = new EventId("CWSVA0101E");

	public final static EventId CWSVA0102I = new EventId("CWSVA0102I");

	public final static EventId CWSVA0103I = new EventId("CWSVA0103I");

	public final static EventId CWSVA0104I = new EventId("CWSVA0104I");

	public final static EventId CWSVA0105E = new EventId("CWSVA0105E");

	public final static EventId CWSVA0106E = new EventId("CWSVA0106E");

	public final static EventId CWSVA0107E = new EventId("CWSVA0107E");

	public final static EventId CWSVA0108I = new EventId("CWSVA0108I");

	public final static EventId CWSVA0109E = new EventId("CWSVA0109E");

	public final static EventId CWSVA0110I = new EventId("CWSVA0110I");

	public final static EventId CWSVA0111E = new EventId("CWSVA0111E");

	public final static EventId CWSVA0112I = new EventId("CWSVA0112I");

	public final static EventId CWSVA0113E = new EventId("CWSVA0113E");

	public final static EventId CWSVA0114I = new EventId("CWSVA0114I");

	public final static EventId CWSVA0115E = new EventId("CWSVA0115E");

	public final static EventId CWSVA0116I = new EventId("CWSVA0116I");
	
	public final static EventId CWSVA0117I = new EventId("CWSVA0117I");
	
	public final static EventId CWSVA0118I = new EventId("CWSVA0118I");
	
	public final static EventId CWSVA0119I = new EventId("CWSVA0119I");
	
	public final static EventId CWSVA0120I = new EventId("CWSVA0120I");
	
	/**
	 * CWSVA0121E to CWSVA0123E form another consecutive E run. The suffix sequence continues to
	 * change within the run with no set pattern.
	 */
	public final static EventId CWSVA0121E = new EventId("CWSVA0121E");
	
	public final static EventId CWSVA0122E = new EventId("CWSVA0122E");
	
	public final static EventId CWSVA0123E = new EventId("CWSVA0123E");

	public final static EventId CWSVA0124I = new EventId("CWSVA0124I");

	public final static EventId CWSVA0125I = new EventId("CWSVA0125I");

	public final static EventId CWSVA0126I = new EventId("CWSVA0126I");

	public final static EventId CWSVA0127I = new EventId("CWSVA0127I");

	public final static EventId CWSVA0128I = new EventId("CWSVA0128I");

	public final static EventId CWSVA0129I = new EventId("CWSVA0129I");

	public final static EventId CWSVA0130E = new EventId("CWSVA0130E");

	public final static EventId CWSVA0131I = new EventId("CWSVA0131I");

	public final static EventId CWSVA0132I = new EventId("CWSVA0132I");

	public final static EventId CWSVA0133I = new EventId("CWSVA0133I");

	public final static EventId CWSVA0134I = new EventId("CWSVA0134I");

	public final static EventId CWSVA0135I = new EventId("CWSVA0135I");
	
	public final static EventId CWSVA0136I = new EventId("CWSVA0136I");
	
	public final static EventId CWSVA0137I = new EventId("CWSVA0137I");
	
	public final static EventId CWSVA0138I = new EventId("CWSVA0138I");
	
	public final static EventId CWSVA0139I = new EventId("CWSVA0139I");
	
	public final static EventId CWSVA0140I = new EventId("CWSVA0140I");
	
	public final static EventId CWSVA0141I = new EventId("CWSVA0141I");
	
	public final static EventId CWSVA0142I = new EventId("CWSVA0142I");
	
	public final static EventId CWSVA0143I = new EventId("CWSVA0143I");
	
	public final static EventId CWSVA0144I = new EventId("CWSVA0144I");
	
	public final static EventId CWSVA0145I = new EventId("CWSVA0145I");
	
	public final static EventId CWSVA0146I = new EventId("CWSVA0146I");
	
	public final static EventId CWSVA0147I = new EventId("CWSVA0147I");
	
	public final static EventId CWSVA0148E = new EventId("CWSVA0148E");
	
	public final static EventId CWSVA0149E = new EventId("CWSVA0149E");
	
	public final static EventId CWSVA0150E = new EventId("CWSVA0150E");
	
	public final static EventId CWSVA0151I = new EventId("CWSVA0151I");
	
	public final static EventId CWSVA0152E = new EventId("CWSVA0152E");
	
	public final static EventId CWSVA0153I = new EventId("CWSVA0153I");
	
	public final static EventId CWSVA0154E = new EventId("CWSVA0154E");
	
	public final static EventId CWSVA0155I = new EventId("CWSVA0155I");
	
	public final static EventId CWSVA0156I = new EventId("CWSVA0156I");
	
	public final static EventId CWSVA0157I = new EventId("CWSVA0157I");
	
	public final static EventId CWSVA0158I = new EventId("CWSVA0158I");
	
	public final static EventId CWSVA0159I = new EventId("CWSVA0159I");
	
	public final static EventId CWSVA0160I = new EventId("CWSVA0160I");
	
	public final static EventId CWSVA0161I = new EventId("CWSVA0161I");
	
	public final static EventId CWSVA0162E = new EventId("CWSVA0162E");
	
	public final static EventId CWSVA0163I = new EventId("CWSVA0163I");
	
	public final static EventId CWSVA0164E = new EventId("CWSVA0164E");
	
	public final static EventId CWSVA0165I = new EventId("CWSVA0165I");

	public final static EventId CWSVA0166E = new EventId("CWSVA0166E");

	public final static EventId CWSVA0167E = new EventId("CWSVA0167E");

	public final static EventId CWSVA0168I = new EventId("CWSVA0168I");

	public final static EventId CWSVA0169I = new EventId("CWSVA0169I");

	public final static EventId CWSVA0170I = new EventId("CWSVA0170I");

	public final static EventId CWSVA0171I = new EventId("CWSVA0171I");

	public final static EventId CWSVA0172I = new EventId("CWSVA0172I");

	public final static EventId CWSVA0173I = new EventId("CWSVA0173I");

	public final static EventId CWSVA0174I = new EventId("CWSVA0174I");

	public final static EventId CWSVA0175I = new EventId("CWSVA0175I");

	public final static EventId CWSVA0176I = new EventId("CWSVA0176I");

	public final static EventId CWSVA0177I = new EventId("CWSVA0177I");

	public final static EventId CWSVA0178I = new EventId("CWSVA0178I");

	public final static EventId CWSVA0179I = new EventId("CWSVA0179I");

	public final static EventId CWSVA0180I = new EventId("CWSVA0180I");

	public final static EventId CWSVA0181I = new EventId("CWSVA0181I");

	public final static EventId CWSVA0182E = new EventId("CWSVA0182E");

	public final static EventId CWSVA0183E = new EventId("CWSVA0183E");

	public final static EventId CWSVA0184E = new EventId("CWSVA0184E");

	public final static EventId CWSVA0185I = new EventId("CWSVA0185I");

	public final static EventId CWSVA0186E = new EventId("CWSVA0186E");

	public final static EventId CWSVA0187I = new EventId("CWSVA0187I");

	public final static EventId CWSVA0188E = new EventId("CWSVA0188E");

	public final static EventId CWSVA0189I = new EventId("CWSVA0189I");

	public final static EventId CWSVA0190I = new EventId("CWSVA0190I");

	public final static EventId CWSVA0191I = new EventId("CWSVA0191I");

	public final static EventId CWSVA0192E = new EventId("CWSVA0192E");

	public final static EventId CWSVA0193I = new EventId("CWSVA0193I");

	public final static EventId CWSVA0194I = new EventId("CWSVA0194I");

	public final static EventId CWSVA0195I = new EventId("CWSVA0195I");

	public final static EventId CWSVA0196I = new EventId("CWSVA0196I");

	public final static EventId CWSVA0197I = new EventId("CWSVA0197I");

	public final static EventId CWSVA0198I = new EventId("CWSVA0198I");

	public final static EventId CWSVA0199I = new EventId("CWSVA0199I");

	public final static EventId CWSVA0200I = new EventId("CWSVA0200I");

	public final static EventId CWSVA0201I = new EventId("CWSVA0201I");

	public final static EventId CWSVA0202I = new EventId("CWSVA0202I");

	public final static EventId CWSVA0203I = new EventId("CWSVA0203I");

	public final static EventId CWSVA0204I = new EventId("CWSVA0204I");

	public final static EventId CWSVA0205I = new EventId("CWSVA0205I");

	public final static EventId CWSVA0206I = new EventId("CWSVA0206I");

	public final static EventId CWSVA0207I = new EventId("CWSVA0207I");

	public final static EventId CWSVA0208I = new EventId("CWSVA0208I");

	public final static EventId CWSVA0209I = new EventId("CWSVA0209I");

	public final static EventId CWSVA0210I = new EventId("CWSVA0210I");

	public final static EventId CWSVA0211I = new EventId("CWSVA0211I");

	public final static EventId CWSVA0212I = new EventId("CWSVA0212I");

	public final static EventId CWSVA0213I = new EventId("CWSVA0213I");

	public final static EventId CWSVA0214I = new EventId("CWSVA0214I");

	public final static EventId CWSVA0215I = new EventId("CWSVA0215I");

	public final static EventId CWSVA0216I = new EventId("CWSVA0216I");

	public final static EventId CWSVA0217I = new EventId("CWSVA0217I");

	public final static EventId CWSVA0218I = new EventId("CWSVA0218I");

	public final static EventId CWSVA0219I = new EventId("CWSVA0219I");

	/**
	 * CWSVA0220E is one of the last E-suffixed entries in the sequential CWSVA run. After 0233E,
	 * the entries through 0249I all end in I.
	 */
	public final static EventId CWSVA0220E = new EventId("CWSVA0220E");

	public final static EventId CWSVA0221I = new EventId("CWSVA0221I");

	public final static EventId CWSVA0222I = new EventId("CWSVA0222I");

	public final static EventId CWSVA0223I = new EventId("CWSVA0223I");

	public final static EventId CWSVA0224I = new EventId("CWSVA0224I");

	public final static EventId CWSVA0225I = new EventId("CWSVA0225I");

	public final static EventId CWSVA0226I = new EventId("CWSVA0226I");

	public final static EventId CWSVA0227I = new EventId("CWSVA0227I");

	public final static EventId CWSVA0228I = new EventId("CWSVA0228I");

	public final static EventId CWSVA0229I = new EventId("CWSVA0229I");

	public final static EventId CWSVA0230I = new EventId("CWSVA0230I");

	public final static EventId CWSVA0231I = new EventId("CWSVA0231I");

	public final static EventId CWSVA0232I = new EventId("CWSVA0232I");

	public final static EventId CWSVA0233E = new EventId("CWSVA0233E");

	public final static EventId CWSVA0234I = new EventId("CWSVA0234I");

	public final static EventId CWSVA0235I = new EventId("CWSVA0235I");

	public final static EventId CWSVA0236I = new EventId("CWSVA0236I");

	public final static EventId CWSVA0237I = new EventId("CWSVA0237I");

	public final static EventId CWSVA0238I = new EventId("CWSVA0238I");

	public final static EventId CWSVA0239I = new EventId("CWSVA0239I");

	public final static EventId CWSVA0240I = new EventId("CWSVA0240I");

	public final static EventId CWSVA0241I = new EventId("CWSVA0241I");

	public final static EventId CWSVA0242I = new EventId("CWSVA0242I");

	public final static EventId CWSVA0243I = new EventId("CWSVA0243I");

	public final static EventId CWSVA0244I = new EventId("CWSVA0244I");

	public final static EventId CWSVA0245I = new EventId("CWSVA0245I");

	public final static EventId CWSVA0246I = new EventId("CWSVA0246I");

	public final static EventId CWSVA0247I = new EventId("CWSVA0247I");

	public final static EventId CWSVA0248I = new EventId("CWSVA0248I");

	public final static EventId CWSVA0249I = new EventId("CWSVA0249I");
			
	/**
	 * CWSVA9999I sits outside the 0001 to 0249 range declared above. It is a standalone value, not
	 * a 9xxx companion repeating another entry's digits.
	 */
	public final static EventId CWSVA9999I = new EventId("CWSVA9999I");
			
	
	/**
	 * The CWSVA5001I to CWSVA5032I block is written one per line without blank lines. Formatting
	 * has no effect, so each field is still a separate EventId created in textual order.
	 */
	public final static EventId CWSVA5001I = new EventId("CWSVA5001I");
	public final static EventId CWSVA5002I = new EventId("CWSVA5002I");
	/**
	 * CWSVA5003E and CWSVA5004E are the only E-suffixed entries in the 5xxx block. Every other
	 * entry in it ends in I.
	 */
	public final static EventId CWSVA5003E = new EventId("CWSVA5003E");
	public final static EventId CWSVA5004E = new EventId("CWSVA5004E");
	public final static EventId CWSVA5005I = new EventId("CWSVA5005I");
	public final static EventId CWSVA5006I = new EventId("CWSVA5006I");
	public final static EventId CWSVA5007I = new EventId("CWSVA5007I");
	public final static EventId CWSVA5008I = new EventId("CWSVA5008I");
	public final static EventId CWSVA5009I = new EventId("CWSVA5009I");
	public final static EventId CWSVA5010I = new EventId("CWSVA5010I");
	public final static EventId CWSVA5011I = new EventId("CWSVA5011I");
	public final static EventId CWSVA5012I = new EventId("CWSVA5012I");
	public final static EventId CWSVA5013I = new EventId("CWSVA5013I");
	public final static EventId CWSVA5014I = new EventId("CWSVA5014I");
	public final static EventId CWSVA5015I = new EventId("CWSVA5015I");
	public final static EventId CWSVA5016I = new EventId("CWSVA5016I");
	public final static EventId CWSVA5017I = new EventId("CWSVA5017I");
	public final static EventId CWSVA5018I = new EventId("CWSVA5018I");
	public final static EventId CWSVA5019I = new EventId("CWSVA5019I");
	public final static EventId CWSVA5020I = new EventId("CWSVA5020I");
	public final static EventId CWSVA5021I = new EventId("CWSVA5021I");
	public final static EventId CWSVA5022I = new EventId("CWSVA5022I");
	public final static EventId CWSVA5023I = new EventId("CWSVA5023I");
	public final static EventId CWSVA5024I = new EventId("CWSVA5024I");
	public final static EventId CWSVA5025I = new EventId("CWSVA5025I");
	public final static EventId CWSVA5026I = new EventId("CWSVA5026I");
	public final static EventId CWSVA5027I = new EventId("CWSVA5027I");
	public final static EventId CWSVA5028I = new EventId("CWSVA5028I");
	public final static EventId CWSVA5029I = new EventId("CWSVA5029I");
	public final static EventId CWSVA5030I = new EventId("CWSVA5030I");
	public final static EventId CWSVA5031I = new EventId("CWSVA5031I");
	/**
	 * CWSVA5032I is the last field in the class. Because static initializers run top to bottom,
	 * its EventId is the final object constructed when the class initializes.
	 */
	public final static EventId CWSVA5032I = new EventId("CWSVA5032I");

}
