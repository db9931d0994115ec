/*
 * Stateless helpers that read device and app details. getDeviceId joins identifiers with "|",
 * hashes them with SHA-1 through getHashByString, and hex-encodes the digest with bytesToHex,
 * falling back to a random UUID when nothing is left. The package readers query PackageManager and
 * return null or 0 on failure instead of throwing. The @Synchronized methods share the object's
 * lock, so no two of them run at once.
 */
package com.dalralix.tcwkit

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

object TcwDeviceTool {

    /**
     * 获取系统属性值
     */
    @JvmStatic
    fun getSystemProperty(key: String): String {
        // SystemProperties is reached by reflection, and its get is static, so the receiver passed
        // to invoke is ignored. Any failure, including a null result failing the String cast, ends
        // in the empty string.
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val get = systemProperties.getMethod("get", String::class.java)

            return get.invoke(systemProperties, key) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * 获取设备唯一标识
     */
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val deviceStringBuilder = StringBuilder()

        val imei = getIMEI(context) //IMEI 和 MEID
        val androidId = getAndroidId(context) //Android ID
        val serial = getSERIAL() // 硬件设备序列号
        // Removing the dashes leaves the UUID part as 32 hex digits, and an empty string from
        // getDeviceUUID stays empty.
        val deviceUuid = getDeviceUUID().replace("-", "") // 设备UUID

        // Only non-empty parts are kept, and each part except the UUID is followed by "|". With
        // all four present, the input reads imei|androidId|serial|uuid.
        if (!imei.isNullOrEmpty()) {
            deviceStringBuilder.append(imei).append("|")
        }
        if (!androidId.isNullOrEmpty()) {
            deviceStringBuilder.append(androidId).append("|")
        }
        if (!serial.isNullOrEmpty()) {
            deviceStringBuilder.append(serial).append("|")
        }
        if (deviceUuid.isNotEmpty()) {
            deviceStringBuilder.append(deviceUuid)
        }

        if (deviceStringBuilder.isNotEmpty()) {
            try {
                // SHA-1 gives 20 bytes, which bytesToHex turns into 40 uppercase hex characters. A
                // failed digest gives an empty array, then an empty string, so control falls
                // through to the random fallback.
                val hashKey = getHashByString(deviceStringBuilder.toString())

                val resultKey = bytesToHex(hashKey)

                if (resultKey.isNotEmpty()) {
                    return resultKey
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This is reached when every part is empty or hashing failed. The value is 32 lowercase
        // hex characters and differs on each call.
        return UUID.randomUUID().toString().replace("-","")
    }

    private fun getIMEI(context: Context):String?{
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            tm.deviceId
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun getAndroidId(context: Context): String? {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun getSERIAL(): String? {
        return try {
            Build.SERIAL
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * devIdShort is "3141592" followed by eight digits, each being the length modulo 10 of one
     * Build field; a BOARD of 12 characters adds 2. Its hash and the serial's hash become the
     * UUID's high and low 64 bits, so the result depends only on build values.
     */
    private fun getDeviceUUID(): String {
        return try {
            val devIdShort: String =
                "3141592" + (Build.BOARD.length % 10) + (Build.BRAND.length % 10) + (Build.DEVICE.length % 10) +
                Build.HARDWARE.length % 10 + (Build.ID.length % 10) + (Build.MODEL.length % 10) + (Build.PRODUCT.length % 10) +
                Build.SERIAL.length % 10

            val uuid: UUID = UUID(
                    devIdShort.hashCode().toLong(),
                    Build.SERIAL.hashCode().toLong()
            )

            uuid.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The digest is reset, then fed the UTF-8 bytes. On any failure an empty array comes back
     * rather than an exception.
     */
    private fun getHashByString(data: String): ByteArray {
        return try {
            val messageDigest: MessageDigest = MessageDigest.getInstance("SHA1")

            messageDigest.reset()

            messageDigest.update(data.toByteArray(charset("UTF-8")))

            messageDigest.digest()
        } catch (e: Exception) {
            "".toByteArray()
        }
    }

    /**
     * Each byte is masked with 255 to read it unsigned, then padded to two digits: -1 gives ff and
     * 10 gives 0a. The joined text is upper-cased at the end, so 0a becomes 0A.
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (j in 0..bytes.size - 1) {
            val hex: String = Integer.toHexString(bytes[j].toInt() and 255)
            if (hex.length == 1) {
                sb.append("0")
            }
            sb.append(hex)
        }
        return sb.toString().toUpperCase(Locale.CHINA)
    }

    /**
     * 获取手机的app 名称
     */
    @Synchronized
    fun getAppName(context: Context): String? {
        return try {
            val manager: PackageManager = context.packageManager

            val packageInfo: PackageInfo = manager.getPackageInfo(context.packageName, 0)

            // The name comes from the label's resource id. Any failure, such as a missing package
            // or resource, returns null.
            val labelRes: Int = packageInfo.applicationInfo.labelRes

            context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * 获取App 版本名
     */
    @Synchronized
    fun getVersionName(context: Context): String? {
        return try {
            val manager: PackageManager = context.packageManager

            val packageInfo: PackageInfo = manager.getPackageInfo(context.packageName, 0)

            packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取App 版本号
     */
    @Synchronized
    fun getVersionCode(context: Context): Int {
        return try {
            val manager: PackageManager = context.packageManager

            val packageInfo: PackageInfo = manager.getPackageInfo(context.packageName, 0)

            packageInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 获取应用程序包名
     *
     * @param context 上下文
     * @return 包名
     */
    @Synchronized
    fun getPackageName(context: Context): String? {
        return try {
            val manager: PackageManager = context.packageManager

            val packageInfo: PackageInfo = manager.getPackageInfo(context.packageName, 0)

            packageInfo.packageName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取app 图标
     */
    @Synchronized
    fun getBitmap(context: Context): Bitmap? {
        // A package that cannot be found gives null info, which leads to a null icon and a null
        // return.
        val applicationInfo: ApplicationInfo? = try {
            val packageManager: PackageManager = context.applicationContext.packageManager
            packageManager.getApplicationInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

        val icon: Drawable? = if (applicationInfo != null) {
            val packageManager: PackageManager = context.applicationContext.packageManager
            packageManager.getApplicationIcon(applicationInfo)
        } else {
            null
        }

        // A BitmapDrawable hands back its own bitmap without drawing. A null icon also returns
        // here, as null.
        if (icon == null || icon is BitmapDrawable) return (icon as BitmapDrawable?)?.bitmap
        // An adaptive or vector icon is drawn into a bitmap of its own size.
        val bitmap = Bitmap.createBitmap(icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, bitmap.width, bitmap.height)
        icon.draw(Canvas(bitmap))
        return bitmap
    }
}
