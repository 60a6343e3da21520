/*
 * Checks two ApiManager helpers that need no server: the Base64 HMAC-SHA1 signature and two-digit
 * byte formatting.
 */
package app.iap

import org.junit.Assert.assertEquals
import org.junit.Test

class ApiManagerTest {

    @Test
    fun hmacSha1Base64SignsWithTheKeyBytes() {
        // RFC 2202, HMAC-SHA1 test case 2
        assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", ApiManager.hmacSha1Base64("what do ya want for nothing?", "Jefe"))
    }

    @Test
    fun byteToHexFormatterGivesTwoLowercaseDigits() {
        assertEquals("0a", ByteToHexFormatter.instance.invoke(10))
        // The byte -1 must give ff, not a sign-extended ffffffff.
        assertEquals("ff", ByteToHexFormatter.instance.invoke((-1).toByte()))
    }
}
