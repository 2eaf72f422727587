/*
 * Pins two fixed tables. SdkFilter rejects types 2, 3, 5 and 6 and allows 1, 4, 7 and 0.
 * SdkNameProvider gives each known type its name and returns the name of type 5 for unknown types
 * such as 99.
 */
package sdk.ads.mediation.splash.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SdkRulesTest {

    @Test
    public void filterRejectsOnlyTheOutsideSdkTypes() {
        SdkFilter filter = new SdkFilter();
        for (int type : new int[]{2, 3, 5, 6}) {
            assertFalse(filter.isSdkAllowed(type));
        }
        for (int type : new int[]{1, 4, 7, 0}) {
            assertTrue(filter.isSdkAllowed(type));
        }
    }

    @Test
    public void namesEachTypeAndFallsBackToBottom() {
        SdkNameProvider names = new SdkNameProvider();
        assertEquals("xmdsp", names.getSdkName(1));
        assertEquals("toutiaosdk", names.getSdkName(2));
        assertEquals("gdtsdk", names.getSdkName(3));
        assertEquals("unionapi", names.getSdkName(4));
        assertEquals("kuaishousdk", names.getSdkName(6));
        // Type 5 and any unlisted type share the fallback name.
        assertEquals("hdbottom", names.getSdkName(5));
        assertEquals("hdbottom", names.getSdkName(99));
    }
}
