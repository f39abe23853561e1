/*
 * Keeps a vendor's unfinished store items in a single shared list, saved to SharedPreferences as
 * JSON, with one item at a time marked current for editing. Each PendingStoreItem wraps a
 * FoodStrCatId and a set of image tasks; local image paths are uploaded, and the returned URLs go
 * into the food's image gallery. Once an item has a best-before date, a discounted price and no
 * local images left, tryToSyncWithServer posts it as new food or updates the existing one, then
 * drops it from the list and saves. Results are broadcast as sticky EventBus events, and item code
 * reaches the manager through the context-free getInstance, so getInstance(context) must run
 * first.
 */
package com.belvevex.android.v2.vendor

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Food
import com.belvevex.android.v2.rest.models.FoodBase
import com.belvevex.android.v2.rest.models.FoodStrCatId
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.belvevex.android.v2.vendor.bus.ItemPostedEvent
import com.belvevex.android.v2.vendor.bus.ReloadMainPageEvent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Date
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * The constructor is private, so instances come only from getInstance(context), which keeps the
 * first Context it receives.
 */
class VendorPendingItemManager private constructor(private val context: Context) {
    /**
     * Dates in saved items are written and read with this pattern, where the trailing Z is a
     * literal character, not a parsed zone.
     */
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create()
    /**
     * Both the preferences file and the single key that holds the list use the class's simple
     * name.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(VendorPendingItemManager::class.java.simpleName, Context.MODE_PRIVATE)
    /**
     * The item being edited; savePendingItems appends it to the list when no equal item is already
     * there.
     */
    var currentItem: PendingStoreItem? = null

    /**
     * Loaded lazily from preferences on first read. The getter never returns null, which is what
     * the later !! uses rely on, and assigning null forces a reload from storage on the next read.
     */
    var pendingStoreItems: ArrayList<PendingStoreItem>? = null
        get() {
            if (field == null) {
                val json = sharedPreferences.getString(VendorPendingItemManager::class.java.simpleName, null)
                // A TypeToken keeps the element type that erasure would otherwise lose, so Gson
                // builds PendingStoreItem entries.
                val type = object: TypeToken<ArrayList<PendingStoreItem>>(){}.type
                // Gson returns null for a null JSON string, so a missing key falls back to an
                // empty list.
                field = gson.fromJson<ArrayList<PendingStoreItem>>(json , type) ?: ArrayList()
            }
            return field
        }

    /**
     * The order matters: the current item is dropped before saving, or savePendingItems would add
     * it back to the emptied list and store it.
     */
    fun logout() {
        removeCurrentItem()
        pendingStoreItems?.clear()
        savePendingItems()
    }

    fun removeCurrentItem() {
        currentItem = null
    }

    /**
     * An item flagged isPendingEdit stays in the list and only the current-item reference is
     * cleared; either way the list is written back.
     */
    fun deletePendingItem() {
        currentItem?.apply {
            if (!isPendingEdit)
                pendingStoreItems?.remove(this)
        }
        currentItem = null
        savePendingItems()
    }

    /**
     * Both branches write the whole list; the only difference is that a current item not found by
     * equals is appended first. Because equals compares the food and the image set, a separate
     * copy holding different task objects counts as absent and is added again.
     */
    fun savePendingItems() {
        if (currentItem != null && pendingStoreItems!!.contains(currentItem)) {
            sharedPreferences.edit().putString(VendorPendingItemManager::class.java.simpleName, gson.toJson(pendingStoreItems)).apply()
        } else {
            if (currentItem != null) {
                pendingStoreItems?.add(currentItem!!)
            }
            sharedPreferences.edit().putString(VendorPendingItemManager::class.java.simpleName, gson.toJson(pendingStoreItems)).apply()
        }
    }

    /**
     * The itemId is the creation time in milliseconds as text, and isCopy is true exactly when an
     * existing food is passed. The image is added with first set, so no upload starts here.
     */
    fun prepareNewItem(imageFilePath: String? = null, foodItem: FoodStrCatId?): PendingStoreItem {
        val currentFood = foodItem ?: FoodStrCatId()
        val currentItem =PendingStoreItem(currentFood, "${System.currentTimeMillis()}", foodItem!=null)
        currentItem.addImage(imageFilePath)
        this.currentItem = currentItem
        return currentItem
    }

    /**
     * The item must really be a Food, or the cast throws. storeCategory is nulled during the JSON
     * round trip so the FoodStrCatId copy leaves it out, then it is restored on the original
     * object.
     */
    fun addPendingItem(item: FoodBase): PendingStoreItem? {
        with(item as Food) {
            val cat = storeCategory
            storeCategory = null
            val json = gson.toJson(this)
            val currentFood = gson.fromJson(json, FoodStrCatId::class.java)
            val itemId = currentFood.id
            // The food's id is matched against itemId. When nothing matches, a new item with a
            // timestamp itemId is built from the copy and made current.
            findPendingItemById(itemId = itemId, currentFood)
            storeCategory = cat
        }

        // Returns whatever findPendingItemById made current.
        return currentItem
    }

    /**
     * Checks the current item first, then the list, and the result, found or new, always becomes
     * currentItem. A newly built item joins the list only when savePendingItems runs.
     */
    fun findPendingItemById(itemId: String, food:FoodStrCatId?=null): PendingStoreItem {
        if (currentItem?.itemId == itemId) {
            return currentItem!!
        }

        val item =  pendingStoreItems!!.find { itemId == it.itemId } ?: prepareNewItem(null, food)
        
        currentItem = item
        return item
    }

    /**
     * Unlike findPendingItemById, this matches on the wrapped food's id, not on itemId.
     */
    fun checkItemInPendingById(id: String): Boolean {
        return pendingStoreItems!!.any { it.foodItem.id == id }
    }

    /**
     * The equals and hashCode below ignore itemId and isCopy.
     */
    inner class PendingStoreItem(var foodStrCatId: FoodStrCatId, var itemId: String, var isCopy: Boolean = false):VendorFoodItemProvider {
        /**
         * Adding or removing through this set has side effects: add may start an upload, and
         * remove also drops the path from the food's gallery. clear goes around the remove
         * override, so it leaves the gallery alone.
         */
        var pendingImageSet: LinkedHashSet<ImageTask> = object : LinkedHashSet<ImageTask>() {

            override fun add(element: ImageTask): Boolean {
                // A task with first set, or whose path contains "http", is only stored; any other
                // path is uploaded at once and its call is tracked in callList.
                if (!element.second.contains("http") && !element.first) {
                    tryToUploadImageFile(element)?.let { callList?.add(it) }
                }
                return super.add(element)
            }

            override fun remove(element: ImageTask): Boolean {
                foodStrCatId.imageGallery.remove(element.second)
                return super.remove(element)
            }
        }

        /**
         * Cancels every tracked upload or post request and empties callList.
         */
        fun cancelNetworkOperation() {
            with(callList!!) {
                trimToSize()
                forEach { it.cancel() }
                clear()
            }
        }

        /**
         * When the file is missing, no request is made and null is returned, so that task stays in
         * the set and keeps isAllFilesSync false.
         */
        private fun tryToUploadImageFile(itemPhotoFile: ImageTask, finalSync: Boolean = false): Call<*>? {
            val myFile = File(itemPhotoFile.second)
            if (myFile.exists()) {
                val map = HashMap<String, RequestBody>()
                val body = RequestBody.create("image/jpeg".toMediaTypeOrNull(), myFile)
                // The part name carries the file name into the multipart Content-Disposition header
                map["upl\"; filename=\"" + Utils.generatefileNameForImageStore()] = body
                val apiInstance = RestFactory.getInstance()
                val uploadImage = apiInstance.client.uploadImage(map)

                RestFactory.enqueue(uploadImage, object : RestFactory.CallbackResponse<BaseResponse<String>>() {
                    override fun result(data: BaseResponse<String>) {
                        // An empty error means success, and data.success holds the uploaded
                        // image's URL.
                        if (TextUtils.isEmpty(data.error)) {
                            // Removing the task, adding its URL and checking for completion all
                            // happen under one lock on the set.
                            synchronized(pendingImageSet) {
                                pendingImageSet.remove(itemPhotoFile)
                                foodStrCatId.imageGallery.add(data.success)
                                // The first gallery image becomes the cover only when no cover is
                                // set yet.
                                if (TextUtils.isEmpty(foodStrCatId.imageUrl)) foodStrCatId.imageUrl = foodStrCatId.imageGallery?.get(0)
                                // In a final sync, the last upload to finish clears isInProgress,
                                // so re-entering tryToSyncWithServer is not stopped by its own
                                // guard and goes on to post or update.
                                if (finalSync && isAllFilesSync()) {
                                    isInProgress = false
                                    tryToSyncWithServer()
                                }
                            }
                        } else {
                            // An error reply ends the sync attempt and asks the main page to
                            // reload with a false flag; the task stays pending.
                            isInProgress = false
                            EventBus.getDefault().postSticky(ReloadMainPageEvent(false))
                        }
                        callList?.remove(uploadImage)
                    }

                    override fun onFailure() {
                        callList?.remove(uploadImage)
                        // Clears the task's first flag after a failed request, so a later add of
                        // this task no longer skips the upload.
                        itemPhotoFile.first = false
                        isInProgress = false
                        EventBus.getDefault().postSticky(ReloadMainPageEvent(false))
                    }

                    override fun showProgressDialogCallback() {

                    }
                }, null)
                return uploadImage
            }
            return null
        }

        /**
         * Transient, so Gson neither writes nor restores it; the getter recreates an empty list
         * whenever it is null, for example after loading from preferences.
         */
        @Transient
        var callList:ArrayList<Call<*>>? = null
            get() {
                if(field==null) field = ArrayList()
                return field
            }

        @Transient
        var isExpired:Boolean = false
        override val foodItem: FoodBase
            get() = foodStrCatId

        /**
         * The before values below are passed to analytics: price and quantity on override and
         * audit tracking, best-before date on audit only.
         */
        var autoFillFood: FoodBase? = null
        var priceBefore: Float? = null
        var qtyBefore: Long? = null
        var bestDateBefore: Date? = null

        /**
         * Not saved, so an item reloaded from preferences is never a pending edit, and
         * deletePendingItem will remove it.
         */
        @Transient
        var isPendingEdit = false
        /**
         * Guards tryToSyncWithServer against re-entry; it is not saved either, so it starts false
         * after a reload.
         */
        @Transient
        var isInProgress: Boolean = false

        /**
         * Every task whose path does not start with "http" (in any case) is uploaded again on each
         * call, whatever its first flag. Returns true only when nothing needed uploading; with
         * finalSync and nothing to upload, it goes straight on to sync.
         */
        private fun checkSetForUpload(finalSync: Boolean = false): Boolean {
            var isAllFilesSync = true
            pendingImageSet.forEach {
                if (!it.second.startsWith("http", true)) {
                    tryToUploadImageFile(it, finalSync)?.let { callList?.add(it) }
                    isAllFilesSync = false
                }
            }

            if (finalSync && isAllFilesSync) {

                isInProgress = false
                tryToSyncWithServer()
            }
            return isAllFilesSync
        }

        /**
         * An empty set counts as synced. This uses startsWith, while the add override uses
         * contains.
         */
        fun isAllFilesSync(): Boolean {
            pendingImageSet.forEach {
                if (!it.second.startsWith("http", true))
                    return false
            }
            return true
        }

        /**
         * There are three outcomes, chosen by whether the food is filled and whether all images
         * are URLs: post or update now, upload and then sync, or only start uploads.
         */
        fun tryToSyncWithServer() {
            if (isInProgress)
                return
            val isFilled = checkItemIsFilled()
            isInProgress = true
            val allFilesSync = isAllFilesSync()

            if (allFilesSync && isFilled) {


                autoFillFood = null
                // Saving here also puts the item into the list if it was only current, so it is
                // kept if the request fails.
                VendorPendingItemManager.getInstance()!!.savePendingItems()
                EventBus.getDefault().postSticky(ReloadMainPageEvent(false))
                // Tracks a price override whenever the discount is not exactly half: an original
                // price of 10 with a discount of 5 is not tracked, but a discount of 4 is.
                if (foodStrCatId.originalPrice / 2f != foodStrCatId.discountedPrice)
                    LeanplumAnalytics.vendorOverrideDiscountPriceTrack(foodStrCatId, priceBefore, qtyBefore)

                // A non-empty id means the food already exists on the server, so it is updated
                // instead of posted.
                if (!TextUtils.isEmpty(foodStrCatId.id)) {
                    updateFoodItem()
                } else {
                    // Before posting, a blank English description becomes a single space, the unit
                    // is set to "each" with value 1, and the first gallery image becomes the
                    // cover.
                    if (foodStrCatId.descriptionEn == null || foodStrCatId.descriptionEn?.isEmpty() == true)
                        foodStrCatId.descriptionEn = " "
                    // foodMd is the same object, so these defaults are written into the item's own
                    // food.
                    val foodMd = foodStrCatId
                    foodMd.unitType = "each"
                    foodMd.unitValue = 1
                    val gallery = foodMd.imageGallery
                    if (!gallery.isEmpty())
                        foodMd.imageUrl = gallery.first()

                    val postNewFood = RestFactory.getInstance().client.postNewFood(foodMd)
                    callList?.add(postNewFood)
                    RestFactory.enqueue(postNewFood, object : RestFactory.CallbackResponse<BaseResponse<FoodStrCatId>>() {
                        override fun result(data: BaseResponse<FoodStrCatId>) {
                            // On success isInProgress is left true, so later calls on this object
                            // return at once. The item stops being current and leaves the list,
                            // and the save below stores that.
                            if (TextUtils.isEmpty(data.error)) {
                                LeanplumAnalytics.vendorPostItemTrack(data.success)
                                VendorPendingItemManager.getInstance()!!.removeCurrentItem()
                                pendingImageSet.clear()

                                VendorPendingItemManager.getInstance()!!.pendingStoreItems?.remove(this@PendingStoreItem)
                                EventBus.getDefault().postSticky(ItemPostedEvent(data.success.isProduceBox))
                            } else {
                                isInProgress = false
                                showIfFailure(data.error)
                            }
                            this@PendingStoreItem.callList?.remove(postNewFood)
                            // Saved in both cases; after an error reply the item is still in the
                            // list.
                            VendorPendingItemManager.getInstance()!!.savePendingItems()
                            // The reload flag is true only when the post succeeded.
                            EventBus.getDefault().postSticky(ReloadMainPageEvent(TextUtils.isEmpty(data.error)))
                        }

                        override fun onFailure() {
                            this@PendingStoreItem.callList?.remove(postNewFood)
                            isInProgress = false
                            EventBus.getDefault().postSticky(ReloadMainPageEvent(false))
                        }

                        override fun showProgressDialogCallback() {
                        }
                    }, null)
                }
            } else if (isFilled) {
                // The item is saved and announced before uploads start, and isInProgress stays
                // true until the last upload's callback resumes the sync.
                VendorPendingItemManager.getInstance()!!.savePendingItems()
                EventBus.getDefault().postSticky(ReloadMainPageEvent(false))
                checkSetForUpload(true)
            } else {
                // Not ready to post: images still upload in the background, and the guard is
                // released right away.
                checkSetForUpload()
                isInProgress = false
            }
        }

        /**
         * Unlike posting, success here resets isInProgress, records an audit event with the before
         * values, and takes this item out of the list.
         */
        private fun updateFoodItem() {
            val apiInstance = RestFactory.getInstance()
            RestFactory.enqueue(apiInstance.client.updateVendorFoodItem(foodStrCatId.id, foodStrCatId), object : RestFactory.CallbackResponse<BaseResponse<String>>() {
                override fun result(data: BaseResponse<String>) {
                    if (TextUtils.isEmpty(data.error)) {
                        isInProgress = false
                        pendingImageSet.clear()
                        LeanplumAnalytics.vendorAuditItemTrack(foodStrCatId, priceBefore, qtyBefore, bestDateBefore)
                        VendorPendingItemManager.getInstance()!!.pendingStoreItems?.let {
                            // Removes this item, whichever item is the manager's current one.
                            it.remove(this@PendingStoreItem)
                        }
                        VendorPendingItemManager.getInstance()!!.currentItem = null
                    } else {
                        isInProgress = false
                        showIfFailure(data.error)
                    }
                    VendorPendingItemManager.getInstance()!!.savePendingItems()
                    EventBus.getDefault().postSticky(ReloadMainPageEvent(TextUtils.isEmpty(data.error)))
                }

                override fun onFailure() {
                    isInProgress = false
                    EventBus.getDefault().postSticky(ReloadMainPageEvent(false))
                }

                override fun showProgressDialogCallback() {
                }
            }, null)
        }

        /**
         * Filled means the best-before date and the discounted price are both set; no other field
         * is checked.
         */
        private fun checkItemIsFilled() = foodStrCatId.bestBeforeDate != null && foodStrCatId.discountedPrice != null

        /**
         * first is set, so the add does not start an upload; checkSetForUpload uploads it later. A
         * null path is ignored.
         */
        fun addImage(imageFile: String?) {
            if (imageFile != null)
                pendingImageSet.add(ImageTask(true, imageFile))
        }

        /**
         * The path may belong to a pending task, to an uploaded gallery URL, or to both.
         */
        fun remove(imageFile: String?) {
            if (imageFile != null) {
                val firstOrNull = pendingImageSet.firstOrNull { it.second == imageFile }
                if (firstOrNull != null) {
                    foodStrCatId.imageGallery.remove(firstOrNull.second)
                    pendingImageSet.remove(firstOrNull)

                    // When the removed image was the cover, the first remaining gallery URL takes
                    // its place, or else the first pending path; with neither, the cover keeps the
                    // removed value.
                    if (foodStrCatId.imageUrl == firstOrNull.second) {
                        run {
                            foodStrCatId.imageGallery?.let {
                                if (!it.isNullOrEmpty())
                                    foodStrCatId.imageUrl = it[0]
                                else if (pendingImageSet.isNotEmpty())
                                    foodStrCatId.imageUrl = pendingImageSet.elementAt(0).second
                            }
                        }

                    }
                }
                // Also drops gallery entries for this path that have no matching task, including
                // any duplicates.
                foodStrCatId.imageGallery.removeAll { it == imageFile }
            }
        }

        /**
         * ImageTask has no equals, so two image sets match only when they hold the same task
         * objects or are both empty.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PendingStoreItem

            if (foodStrCatId != other.foodStrCatId) return false
            if (pendingImageSet != other.pendingImageSet) return false

            return true
        }

        /**
         * The hash follows the mutable food and image set, so it changes as images are added or
         * removed.
         */
        override fun hashCode(): Int {
            var result = foodStrCatId.hashCode()
            result = 31 * result + pendingImageSet.hashCode()
            return result
        }

        /**
         * True when there are pending tasks or gallery images.
         */
        fun itemHaveImages(): Boolean {
            return !pendingImageSet.isEmpty() || !foodItem.imageGallery.isEmpty()
        }
    }

    interface VendorFoodItemProvider {
        val foodItem: FoodBase
    }

    /**
     * first marks a task that add should not upload; second is a local file path or, when it
     * starts with "http", a remote URL.
     */
    inner class ImageTask(var first: Boolean, var second: String)

    companion object {
        private var ourInstance: VendorPendingItemManager? = null

        /**
         * Creates the single instance on first call; later calls ignore their context.
         */
        fun getInstance(context: Context): VendorPendingItemManager {
            if (ourInstance == null) {
                ourInstance = VendorPendingItemManager(context)
            }
            return ourInstance as VendorPendingItemManager
        }

        /**
         * Returns null until getInstance(context) has run. The item code dereferences it with !!,
         * so that call must come first.
         */
        fun getInstance(): VendorPendingItemManager? {
            return ourInstance
        }
    }
}
