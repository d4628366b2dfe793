/*
 * Checks the account module's start and its login screen, with the same setup before every test:
 * the test environment is started, the module application created and the app messenger
 * registered. The login screen is reached through the messenger's goToLogin. Its intent is
 * captured from a host activity before the real LoginActivity is built from it.
 */
package com.youdao.oralloginsdk

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.youdao.YDAccountShareConfig
import com.youdao.baseapp.MessengerFactory
import com.youdao.wisdom.Wisdom2TestEnv
import com.youdao.wisdom.component.WisdomAccountMessenger
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Login (job 31) and the account module's start (job 36, base job 7), as the app's start registers them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginActivityTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = Wisdom2TestEnv.start()
        AccountApplication.getInstance(app).onCreate()
        MessengerFactory.getInstance().register(AccountApplication.getInstance(app), WisdomAccountMessenger)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun theModuleTakesTheAppsProductKeysAndNobodyIsLoggedIn() {
        // The supporter must be the very object registered in setUp.
        assertSame(WisdomAccountMessenger, AccountApplication.supporter)
        // ursProduct must already hold this exact value once the module has started.
        assertEquals("YOUR_URS_PRODUCT", YDAccountShareConfig.getInstance().ursProduct)
        assertFalse(WisdomAccountMessenger.isLogin())
    }

    @Test
    fun withoutASimTheLoginAsksForAPhoneNumberAndRefusesABadOne() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        WisdomAccountMessenger.goToLogin(home)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)

        // On first show only the phone-number input is visible, and the send button reads
        // login_send_code.
        val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.tele_input).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.fragment_container).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.identifying_code).visibility)
        assertEquals(login.getString(R.string.login_send_code), login.findViewById<android.widget.TextView>(R.id.send_message).text.toString())

        // The policy box is ticked first, so the refusal below comes from the number check on
        // "123" and not from the unticked policy.
        login.findViewById<CheckBox>(R.id.cb_private_policy).isChecked = true
        login.findViewById<EditText>(R.id.phone_number).setText("123")
        login.findViewById<View>(R.id.send_message).performClick()
        // A rejected number shows the tele-input error toast and leaves the code row hidden.
        assertEquals(login.getString(R.string.account_binding_tele_input_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, login.findViewById<View>(R.id.identifying_code).visibility)
    }
}
