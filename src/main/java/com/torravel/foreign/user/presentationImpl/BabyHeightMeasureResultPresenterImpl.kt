/*
 * Turns a finished baby height measurement into a BabyMeasureDataModel, then either uploads it or
 * stores it locally, depending on whether the user repository reports an owner user. attachView
 * must run before onMeasureResult, because the upload path reads view.context and reports back
 * through view. Uploaded records are saved again from the server reply with state and online_type
 * set to 1, while local-only records get 0 for both.
 */
package com.torravel.foreign.user.presentationImpl

import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.domain.user.repositoryImpl.BabyMeasuredDataRepository
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import com.torravel.foreign.measure.mapper.BabyMeasureMapper
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.torravel.foreign.user.store.BabyRecordStore
import com.torravel.foreign.user.utils.UserRecordUtils
import com.dravanex.qnheightdecoder.model.HeightMeasureResult
import java.util.Date
import logging.LogUtils as LogUtil
import renvaTra.MeasureView
import presenter.BasePresenter

class BabyHeightMeasureResultPresenterImpl : BasePresenter<MeasureView> {

    /**
     * Set only by attachView; reading it earlier throws UninitializedPropertyAccessException,
     * which the upload path would hit.
     */
    lateinit var view: MeasureView
    private val tag = "BabyHeightMeasureResultPresenterImpl"

    /**
     * Built on first access, so a presenter that never receives a result never creates the
     * repository.
     */
    private val userRepository: UserRepositoryImpl by lazy { UserRepositoryImpl() }

    fun onMeasureResult(bean: HeightMeasureResult) {
        val measure = BabyMeasureDataModel()
        measure.height = bean.height.toFloat()
        // timestamp is in whole seconds, and recordTimestamp is the start of the current day in
        // seconds as computed by DateUtils; both use the device clock when the result arrives.
        measure.timestamp = System.currentTimeMillis() / 1000
        measure.recordTimestamp = DateUtils.getDayStartSeconds(Date())
        measure.userId = bean.userId.toLong()
        measure.mac = bean.mac
        // Only one of the two paths runs, so this method either saves the measurement locally or
        // sends it, never both.
        if (userRepository.hasOwnerUser()) {
            uploadToServer(measure)
        } else {
            saveLocally(measure)
        }
    }


    /**
     * 保存到本地
     */
    private fun saveLocally(model: BabyMeasureDataModel) {
        // updateTime is in milliseconds, unlike timestamp, which is in seconds.
        model.updateTime = System.currentTimeMillis()
        val upload = BabyMeasureMapper.toRecord(model)
        upload.state = 0
        upload.online_type = 0
        BabyMeasuredDataRepository.save(upload)
        // timestamp is converted back to milliseconds here, so 1000 s becomes 1000000 ms.
        UserRecordUtils.updateRecordTime(model.userId, model.growthRecordId, model.timestamp * 1000)
    }

    /**
     * 上传服务器
     */
    private fun uploadToServer(model: BabyMeasureDataModel) {
        val list = mutableListOf<UploadBabyMeasureDataBean>()
        // The store call takes a list, so the single measurement is wrapped in a one-element list.
        list.add(BabyMeasureMapper.toUploadBean(model))

        BabyRecordStore
                .uploadGrowthRecords(list)
                .subscribe(object : ProgressSubscriber<DownloadBabyMeasureDataBean>(context = view.context) {
                    override fun onNext(bean: DownloadBabyMeasureDataBean) {
                        super.onNext(bean)
                        val growthRecords = bean.growthRecords
                        // If growthRecords is null, nothing is saved, the record time is not
                        // updated and the view gets neither callback.
                        if (growthRecords != null) {
                            growthRecords.forEach {
                                // Records are stored as the server returned them, not as built
                                // from the local model.
                                BabyMeasureMapper.toRecord(it).apply {
                                    state = 1
                                    online_type = 1
                                    BabyMeasuredDataRepository.save(this)
                                }
                            }
                            UserRecordUtils.updateRecordTime(model.userId, model.growthRecordId, model.timestamp * 1000)
                            LogUtil.i(tag, "上传成长记录成功")
                            view.onUploadSuccess()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The error is only logged and passed to the view; nothing is written
                        // locally on this path.
                        super.onError(e)
                        LogUtil.i(tag, "上传成长记录失败----------${e.localizedMessage}")
                        view.onUploadError()
                    }
                })
    }

    override fun attachView(view: MeasureView) {
        this.view = view
    }
}
