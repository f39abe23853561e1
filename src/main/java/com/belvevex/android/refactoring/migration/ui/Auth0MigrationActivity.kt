/*
 * Runs the Auth0 migration screens inside one activity. onCreate reads the Mode extra, builds the
 * migration component, injects the presenter factory, and then creates the presenter and attaches
 * it to the activity lifecycle. From then on the presenter drives the activity: each show method
 * swaps the single fragment in the container, and navigateToSplash resets the task. Back presses
 * go to the presenter instead of popping screens.
 */
package com.belvevex.android.refactoring.migration.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.belvevex.android.databinding.ActivityAuth0MigrationBinding
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity
import com.belvevex.android.refactoring.migration.data.Mode
import com.belvevex.android.refactoring.migration.di.DaggerMigrationComponent
import com.belvevex.android.refactoring.migration.di.MigrationComponent
import com.belvevex.android.refactoring.migration.di.MigrationModule
import com.belvevex.android.refactoring.migration.login.ui.LoginAgainFragment
import com.belvevex.android.refactoring.migration.password.ui.UpdatePasswordFragment
import com.belvevex.android.refactoring.migration.presentation.MigrationContract
import com.belvevex.android.refactoring.migration.presentation.MigrationPresenterFactory
import com.belvevex.android.refactoring.migration.social.ui.SocialMigrationFragment
import javax.inject.Inject

/**
 * Hosts the move of a signed-in account to Auth0: the presenter picks the screen (social sign-in,
 * confirm password or update password) and a logout at any point sends the user back to splash.
 */
class Auth0MigrationActivity : AppCompatActivity(), MigrationContract.View {

    companion object {
        /**
         * The Intent extra key that prepareIntent writes and onCreate reads.
         */
        private const val MODE = "mode"

        fun prepareIntent(context: Context, mode: Mode): Intent =
            Intent(context, Auth0MigrationActivity::class.java).putExtra(MODE, mode)
    }

    @Inject
    lateinit var presenterFactory: MigrationPresenterFactory

    /**
     * Built once per activity; the screens' components take their MigrationDataModel from it.
     */
    lateinit var migrationComponent: MigrationComponent
        private set

    private lateinit var binding: ActivityAuth0MigrationBinding
    private lateinit var presenter: MigrationContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra, or one that is not a Mode, falls back to Mode.OTHER.
        val mode = intent.getSerializableExtra(MODE) as? Mode ?: Mode.OTHER
        // This runs before super.onCreate because fragments restored during super.onCreate take
        // their data from migrationComponent, so it must already be set.
        migrationComponent = DaggerMigrationComponent.factory().create(MigrationModule(), mode)
        // Filled here so that presenterFactory exists before the presenter is created below.
        migrationComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAuth0MigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Leaving the migration ends the session, like the screens' close buttons.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // presenter is lateinit but is assigned later in this same onCreate, before any
                // back press can reach this callback.
                presenter.onCloseMigrationRequested()
            }
        })

        presenter = presenterFactory.create()
        // The presenter gets the lifecycle so it can follow this activity's lifecycle; screens
        // appear only when it calls the show methods.
        presenter.attachView(this, lifecycle)
    }

    override fun showUpdatePasswordView() {
        showScreen(UpdatePasswordFragment())
    }

    override fun showSocialLoginView() {
        showScreen(SocialMigrationFragment())
    }

    override fun showConfirmPasswordView() {
        showScreen(LoginAgainFragment())
    }

    override fun navigateToSplash() {
        val intent = Intent(this, SplashScreenActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the task, so back from splash cannot return to
        // the migration.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun showScreen(fragment: Fragment) {
        // Each call replaces the single screen without adding to the back stack.
        // commitAllowingStateLoss lets the change go through even after the state is saved, but
        // then a restore may not keep it.
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment)
            .commitAllowingStateLoss()
    }
}
