package ads.ui

import android.content.Context
import android.content.pm.PackageManager
import app.R

/** The house ads: this app's own store page (rate it, get premium). */
fun defaultAds(): List<RotatingNativeAdView.Ad> = listOf(
    RotatingNativeAdView.Ad("ru.dravalia.random", R.drawable.ic_house_ad_rate, R.string.house_ad_rate_title, R.string.house_ad_rate_text),
    RotatingNativeAdView.Ad("ru.dravalia.random", R.drawable.ic_house_ad_premium, R.string.house_ad_premium_title, R.string.house_ad_rate_text),
)

/** Whether the ad's app is installed on this device. */
fun RotatingNativeAdView.Ad.isInstalled(context: Context): Boolean = try {
    context.packageManager.getPackageInfo(appPackage, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
