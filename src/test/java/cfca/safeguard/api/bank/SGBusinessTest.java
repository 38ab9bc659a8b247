/*
 * Offline tests of settings loading, request building and roll-data hashing. Each expected request
 * is written out in full, so any change in element order, names or empty-element handling fails
 * here.
 */
package cfca.safeguard.api.bank;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cfca.safeguard.api.bank.bean.tx.upstream.Tx100102;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100302;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100401;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100403;

import org.junit.jupiter.api.Test;

/**
 * The calls that need no front-end processor.
 */
class SGBusinessTest {

    private static final String REQUEST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Request>";
    private final SGBusiness business = new SGBusiness();

    @Test
    void settingsAreReadFromTheBundleInMilliseconds() throws Exception {
        // Set to 1 first, so the last assertion shows that a bundle without isMulti leaves it
        // unchanged.
        BaseEnvironment.isMulti = 1;
        BaseEnvironment.initTxClientEnvironment("multi");
        assertArrayEquals(new String[] {"127.0.0.2", "127.0.0.1"}, BaseEnvironment.hosts);
        assertEquals(2000, BaseEnvironment.connectTimeout);
        assertEquals(4000, BaseEnvironment.readTimeout);
        assertEquals(1, BaseEnvironment.isMulti, "a missing isMulti keeps the earlier value");
    }

    @Test
    void instructionRequestsHoldHeadAndBody() throws Exception {
        Tx100102 tx100102 = new Tx100102();
        tx100102.setApplicationId("A1");
        tx100102.setMessage("M1");
        assertEquals(REQUEST + "<Head><TxCode>100102</TxCode><Mode>01</Mode><To>T</To></Head>"
                + "<Body><ApplicationID>A1</ApplicationID><Message>M1</Message></Body></Request>", business.tx100102(tx100102, "T"));

        Tx100302 tx100302 = new Tx100302();
        tx100302.setApplicationId("A2");
        tx100302.setFileName("F.txt");
        // Only FileName is set, yet Message and FileContent still appear as empty elements in
        // their fixed places.
        assertEquals(REQUEST + "<Head><TxCode>100302</TxCode><Mode>01</Mode><To>T</To></Head><Body><ApplicationID>A2</ApplicationID>"
                + "<Message></Message><FileName>F.txt</FileName><FileContent></FileContent></Body></Request>", business.tx100302(tx100302, "T"));
    }

    @Test
    void transferAuthenticationRequestsCarryFrom() throws Exception {
        Tx100401 tx100401 = new Tx100401();
        tx100401.setApplicationId("A3");
        // This variant takes source, mode and target, and its head ends with IsInitial 1.
        assertEquals(REQUEST + "<Head><TxCode>100401</TxCode><From>S</From><Mode>02</Mode><To>T</To><IsInitial>1</IsInitial></Head>"
                + "<Body><ApplicationID>A3</ApplicationID><Message></Message></Body></Request>", business.tx100401(tx100401, "S", "02", "T"));

        Tx100403 tx100403 = new Tx100403();
        tx100403.setMessage("M4");
        // Only the source is passed, yet the head carries Mode 01 and To 111111000000, so the call
        // fills those in itself.
        assertEquals(REQUEST + "<Head><TxCode>100403</TxCode><From>S</From><Mode>01</Mode><To>111111000000</To></Head>"
                + "<Body><ApplicationID></ApplicationID><Message>M4</Message></Body></Request>", business.tx100403(tx100403, "S"));
    }

    @Test
    void rollDataIsHashedAfterTheSalt() {
        // Pins the exact 64-character hex output for one input, so any change in how the data is
        // prepared or hashed fails here.
        assertEquals("03494f0e63462ea953e6b96de90a2f676c2a49360ab53386d1d2fd8c8dfb3b5a", SGBusiness.hashRollData("6222020000000001"));
    }
}
