/*
 * Checks that saving an edited profile through the account messenger changes the user's nickname
 * and avatar but not other fields. The test environment is started, the account module is created,
 * and WisdomAccountMessenger is registered for it before any profile call. RxJavaPlugins are reset
 * after each test so hooks set during it do not carry into the next.
 */
package com.youdao.api.oralloginsdk

import android.app.Application
import com.youdao.baseapp.MessengerFactory
import com.youdao.oralloginsdk.AccountApplication
import com.youdao.oralloginsdk.entity.User
import com.youdao.oralloginsdk.entity.UserProfile
import com.youdao.wisdom.Wisdom2TestEnv
import com.youdao.wisdom.component.WisdomAccountMessenger
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Profile edits (job 37): saving an edited profile keeps only its name and avatar on the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountMessengerProfileTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun aSavedProfileGivesTheUserItsNameAndAvatarOnly() {
        val app = Wisdom2TestEnv.start()
        AccountApplication.getInstance(app).onCreate()
        MessengerFactory.getInstance().register(AccountApplication.getInstance(app), WisdomAccountMessenger)

        // The edited profile starts from the current User, and then three fields change.
        val edited = UserProfile(User.getInstance()).apply {
            nickname = "Ann"
            avatarUrl = "https://img.example/ann.png"
            school = "Elm School"
        }
        WisdomAccountMessenger.saveUserProfile(edited)

        assertEquals("Ann", WisdomAccountMessenger.getNickname())
        assertEquals("https://img.example/ann.png", WisdomAccountMessenger.getUserIcon())
        // School was changed on the edited profile but must not reach the stored one. It is only
        // checked for not equalling the edited value.
        assertNotEquals("Elm School", WisdomAccountMessenger.getUserProfile().school)
    }
}
