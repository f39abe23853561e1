/*
 * Reads the installed app's version name from the package manager and tests it against fixed
 * major.minor prefixes, reporting a failed lookup through the injected error reporting service.
 */
package com.belvevex.android.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.belvevex.android.data.service.interfaces.ErrorReportingService

class AppVersionHelper(private val errorReportingService: ErrorReportingService) {
    fun isVersion237x(context: Context): Boolean {
        val appVersion = getAppVersion(context)
        // matches() needs the whole string to fit the pattern, so "2.37.0" and "2.37.10-beta" pass
        // while "2.370.1" and "12.37.1" fail.
        val versionRegex = "2\\.37\\..*"
        return appVersion.matches(versionRegex.toRegex())
    }

    fun isVersion236x(version: String): Boolean {
        val versionRegex = "2\\.36\\..*"
        return version.matches(versionRegex.toRegex())
    }

    fun getAppVersion(context: Context): String {
        return try {
            val packageInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                }
            packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            errorReportingService.logErrorMessage("isVersion237x failed", e.message.toString())
            ""
        }
    }
}
