/*
 * Saves a baby growth measurement either to the server or only to the local repository, depending
 * on whether an owner user exists. saveRecord is the single entry point. With an owner user and a
 * picture path, the picture file is uploaded first and its result replaces data.picture before the
 * record upload; without a picture the record is uploaded directly; without an owner user it is
 * saved locally. Server replies are mapped back into records with state and online_type 1 and
 * saved through BabyMeasuredDataRepository. Each success path updates the record time through
 * UserRecordUtils and then calls onSaveSuccess, so attachView must be called before saveRecord.
 */
package com.torravel.foreign.user.presentationImpl

import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.user.repositoryImpl.BabyMeasuredDataRepository
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import com.torravel.foreign.measure.mapper.BabyMeasureMapper
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.torravel.foreign.user.store.BabyRecordStore
import com.torravel.foreign.user.utils.UserRecordUtils
import com.torravel.health.other.image.ImageUploader
import io.reactivex.Observable
import logging.Logger
import renvaTra.BabyRecordView
import presenter.BasePresenter
import java.io.File

class BabyRecordPresenterImpl : BasePresenter<BabyRecordView> {
    /**
     * Set only by attachView; the subscribers and the local save all read it, and reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var mView: BabyRecordView
    private val userRepository by lazy {
        UserRepositoryImpl()
    }

    override fun attachView(view: BabyRecordView) {
        this.mView = view
    }

    fun saveRecord(data: BabyMeasureDataModel) {
        if (userRepository.hasOwnerUser()) {
            // An empty picture string counts as no picture and skips the image upload.
            if (data.picture.isNotEmpty()) {
                uploadPictureAndRecord(data)
            } else {
                uploadRecord(data)
            }
        } else {
            saveRecordLocally(data)
        }
    }

    private fun uploadRecord(data: BabyMeasureDataModel) {
        // The model is wrapped in a one-element list, but the reply may still carry several growth
        // records, and each one is saved.
        val list = arrayListOf(BabyMeasureMapper.toUploadBean(data))
        BabyRecordStore.uploadGrowthRecords(list).subscribe(object :
            ProgressSubscriber<DownloadBabyMeasureDataBean>(mView.context) {
            override fun onNext(t: DownloadBabyMeasureDataBean) {
                super.onNext(t)

                val records = t.growthRecords
                // When the reply has no growthRecords, nothing is saved and the view gets neither
                // onSaveSuccess nor onSaveFailed.
                if (records != null) {
                    records.forEach {
                        val record = BabyMeasureMapper.toRecord(it).also {
                            it.state = 1
                            it.online_type = 1
                        }
                        BabyMeasuredDataRepository.save(record)
                    }

                    // The timestamp is multiplied by 1000 before it is stored, e.g. 1700000000
                    // becomes 1700000000000.
                    UserRecordUtils.updateRecordTime(data.userId, data.growthRecordId, data.timestamp * 1000)

                    mView.onSaveSuccess()

                    Logger.info("BabyRecordPresenterImpl", "上传成长记录成功")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                Logger.info("BabyRecordPresenterImpl", "上传成长记录失败----------${e.localizedMessage}")

                mView.onSaveFailed()
            }
        })
    }

    private fun uploadPictureAndRecord(data: BabyMeasureDataModel) {
        val pictureFile = File(data.picture)

        // If no file exists at the path, nothing is uploaded or saved and the view is not called
        // back.
        if (pictureFile.exists()) {
            val uploader = ImageUploader("oversea-img")
            uploader.setFile(pictureFile)
            // The local path itself is used as the object key.
            uploader.setObjectKey(data.picture)

            // flatMap feeds the string emitted by the image upload into createRecordWithPicture,
            // so the record upload starts only after the picture upload succeeds; a failure in
            // either step reaches the same onError.
            uploader.uploadObservable()
                .flatMap { createRecordWithPicture(data, it) }
                .subscribe(object :
                    ProgressSubscriber<DownloadBabyMeasureDataBean>(mView.context) {
                    override fun onNext(t: DownloadBabyMeasureDataBean) {
                        super.onNext(t)

                        val records = t.growthRecords
                        if (records != null) {
                            records.forEach {
                                val record = BabyMeasureMapper.toRecord(it).also {
                                    it.state = 1
                                    it.online_type = 1
                                }
                                BabyMeasuredDataRepository.save(record)
                            }

                            UserRecordUtils.updateRecordTime(
                                data.userId,
                                data.growthRecordId,
                                data.timestamp * 1000
                            )

                            mView.onSaveSuccess()

                            Logger.info("BabyRecordPresenterImpl", "上传成长记录成功")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        Logger.info("BabyRecordPresenterImpl", "上传成长记录失败----------${e.localizedMessage}")

                        mView.onSaveFailed()
                    }
                })

        }
    }

    private fun createRecordWithPicture(
        data: BabyMeasureDataModel,
        picture: String
    ): Observable<DownloadBabyMeasureDataBean> {
        // This overwrites the caller's model, so from here on data.picture holds the uploaded
        // value instead of the local path.
        data.picture = picture
        val list = arrayListOf(BabyMeasureMapper.toUploadBean(data))

        return BabyRecordStore.uploadGrowthRecords(list)
    }

    private fun saveRecordLocally(data: BabyMeasureDataModel) {
        // recordTimestamp already holds the chosen day (day start, in seconds).
        // Status and auxValue 0 set local-only saves apart from server-returned records, which use
        // 1.
        val record = BabyMeasureMapper.toRecord(data).also {
            it.state = 0
            it.online_type = 0
        }

        BabyMeasuredDataRepository.save(record)

        UserRecordUtils.updateRecordTime(
            data.userId,
            data.growthRecordId,
            data.timestamp * 1000
        )

        // No network is involved here, so the success callback is made directly instead of from a
        // subscription.
        mView.onSaveSuccess()
    }
}
