/*
 * View contract that shows a whole voice list or inserts one entry at an index.
 */
package velbetec;

import com.torravel.foreign.system.model.VoiceDataModel;

import java.util.List;

import base.BaseView;

public interface VoiceView extends BaseView {
    void showVoiceList(List<VoiceDataModel> voiceList);

    void insertVoice(int index,VoiceDataModel voiceDataModel);
}
