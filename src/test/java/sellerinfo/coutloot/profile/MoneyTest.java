/*
 * Covers the wallet and referral screens reached from the account tab, with a different seed user
 * in each test so their wallets do not affect one another. Cashout forms are judged both by their
 * toast and by whether a requestCashout call appears in the backend log, so a refused form is
 * shown to have sent nothing.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.Profile.myMoneyPackage.MyMoneyActivity;
import sellerinfo.coutloot.Profile.myMoneyPackage.ReferActivity;

/**
 * My money and referrals from the account tab. Seed wallets: user 1 has Rs 0 (cashed out) and 120
 * credits, user 2 Rs 300, user 3 Rs 150; user 4 has not ordered yet, so may apply a code.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MoneyTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /**
     * Expects the phone to be on the account tab already. The class check fails at once if pWallet
     * opened some other screen.
     */
    private static Activity myMoney(Phone phone) throws Exception {
        Activity money = phone.tap(R.id.pWallet);
        assertEquals(MyMoneyActivity.class, money.getClass());
        return money;
    }

    @Test
    public void balancesAndTransactionsByTypeAndNoCashoutOfAnEmptyWallet() throws Exception {
        Phone phone = ProfileTest.account("1");
        Activity money = myMoney(phone);
        List<String> texts = Phone.texts(money);
        // Amounts show with a rupee sign and a space, and the first tab lists transactions of
        // every type together.
        assertTrue(texts.toString(), texts.containsAll(List.of("₹ 0", "₹ 120", "Cash-out to Paytm 9876500001", "Welcome credits")));
        // Pages 2 and 3 of the pager split the list by type: the referral reward appears only on
        // page 2, the cashout only on page 3.
        texts = Phone.texts(ProfileTest.page(phone, money, R.id.pager, 2));
        assertTrue(texts.toString(), texts.contains("Referral reward") && !texts.contains("Cash-out to Paytm 9876500001"));
        texts = Phone.texts(ProfileTest.page(phone, money, R.id.pager, 3));
        assertTrue(texts.toString(), texts.contains("Cash-out to Paytm 9876500001") && !texts.contains("Referral reward"));
        // With a zero balance the app refuses the request itself: the toast appears and no
        // requestCashout call reaches the backend.
        phone.tap(R.id.requestCashout);
        assertTrue(ProfileTest.toasts().toString(), ProfileTest.toasts().contains("The amount is too low for a cashout"));
        assertFalse(ProfileTest.logged("money/requestCashout user=1"));
    }

    @Test
    public void cashoutToPaytmAsksForATenDigitNumber() throws Exception {
        Phone phone = ProfileTest.account("2");
        myMoney(phone);
        phone.tap(R.id.requestCashout);
        phone.tap(R.id.paytmOptionBox);
        phone.type(R.id.accountHolder, "Vikram Singh");
        // A five-digit number must not be submitted, so no request is logged. Typing ten digits
        // into the same field then lets the request through.
        phone.type(R.id.bankACNumber, "98765");
        phone.tap(R.id.paytmSubmit);
        assertFalse(ProfileTest.logged("money/requestCashout user=2"));
        phone.type(R.id.bankACNumber, "9876500002");
        phone.tap(R.id.paytmSubmit);
        // The toast repeats the whole balance of 300 and the number that was typed.
        assertTrue(ProfileTest.toasts().toString(), ProfileTest.toasts().contains("Rs 300 will reach your Paytm 9876500002 within 5 working days"));
    }

    @Test
    public void cashoutToABankAccountOfTheChosenType() throws Exception {
        Phone phone = ProfileTest.account("3");
        myMoney(phone);
        phone.tap(R.id.requestCashout);
        phone.tap(R.id.bankOptionBox);
        phone.type(R.id.bankName, "HDFC");
        phone.type(R.id.accountHolder, "Meera Iyer");
        phone.type(R.id.bankACNumber, "501000456789");
        phone.type(R.id.ifscCode, "HDFC0001234");
        phone.tap(R.id.paytmSubmit);
        // Every text field is filled but the account-type spinner is unset, so the submit is
        // refused with a prompt.
        assertTrue(ProfileTest.toasts().toString(), ProfileTest.toasts().contains("Please select the account type"));
        ((Spinner) phone.find(R.id.bankACType)).setSelection(1);
        phone.settle();
        phone.tap(R.id.paytmSubmit);
        assertTrue(ProfileTest.logged("money/requestCashout user=3 "));
        assertTrue(Phone.server().log().toString(), Phone.server().log().stream().anyMatch(l -> l.contains("accountType=Savings")));
        // The bank account is named by its last four digits: 501000456789 ends in 6789.
        assertTrue(ProfileTest.toasts().toString(), ProfileTest.toasts().contains("Rs 150 will reach your HDFC account ending 6789 within 5 working days"));
    }

    @Test
    public void appliedReferralCodeShowsInTheReferrersHistory() throws Exception {
        Phone phone = ProfileTest.account("4");
        // User 4 has not ordered yet, so may apply a code. The referral is then checked from the
        // referrer's side as user 1.
        assertEquals(ReferActivity.class, phone.tap(R.id.pReferEarn).getClass());
        phone.type(R.id.referral_code, "ASHARAO1");
        phone.tap(R.id.applyCodeBtnLay);
        assertTrue(ProfileTest.toasts().toString(), ProfileTest.toasts().contains("Code applied. You and Asha Rao get Rs 50 on your first order."));
        Phone asha = ProfileTest.account("1");
        // Page 1 of the referral screen's pager holds the history, where the new referee is listed
        // as not having ordered yet.
        Activity history = ProfileTest.page(asha, asha.tap(R.id.pReferEarn), R.id.pager, 1);
        List<String> texts = Phone.texts(history);
        assertTrue(texts.toString(), texts.containsAll(List.of("Rahul Patil", "Yet to place the first order")));
        // The ping is expected to send pingUser with serialNo=4, the referee's user id.
        asha.tap(R.id.pingBtn);
        assertTrue(ProfileTest.logged("user/pingUser user=1 {serialNo=4} -> success=1"));
    }
}
