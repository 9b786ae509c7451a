/*
 * Builds a debug settings panel from the polestar debugtools model, where each item lets a tester
 * view and change one setting: the API host, channel and version codes kept in PropertiesStore, or
 * values that override the device identity. buildDebugModel creates ten items and appends them in
 * display order. Several handlers, after a change, clear every PrefsHelper value, show a toast,
 * then after two seconds tell Umeng analytics the process is ending and restart the app through
 * ProcessPhoenix, so the new value is read on a fresh start. writeDebugFile is the shared sink: it
 * stores a value, rewrites one prefixed line in a file on external storage, and may fire an
 * account request with a stored numeric code.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.net.NetworkManager;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.polestar.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountRequest;
import unnamed.AsyncRunner;
import unnamed.ChannelUtil;
import unnamed.ConfigKeys;
import unnamed.TokenCodec;

/**
 * 测试设置
 */

public class DebugMenu {

    /**
     * Returns a choose-one item offering four hosts; the activity is captured so the change
     * handler can clear preferences and restart the app from it.
     */
    public static DebugModelItem buildEnvironmentItem(Activity activity) {

        DebugModelItem modelItemChange = new DebugModelItemChangeFac().b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {


            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // Labels the current host by comparing getBaseHost(true) with each known host in
                // turn; the first match appends its label, then a newline and the raw URL follow.
                StringBuilder sb = new StringBuilder();
                String baseUrl =  ApiRequestParams.getBaseHost(true);
                if (ConfigKeys.settingQQ.equals(baseUrl)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)){
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // With an unmatched host such as "h", no label is added and the result is "\nh".
                sb.append("\n").append(baseUrl);
                return sb.toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // The option list is built fresh on every call; the first option's value comes
                // from ConfigKeys.settingQQ and the other three from decoded strings.
                List<ExpandItem<String>> data = new ArrayList<>();
                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return ConfigKeys.settingQQ;
                    }
                });
                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                return data;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> item) {
                String newHost = item.data();
                String oldHost= ApiRequestParams.getBaseHost(true);
                // Picking the host already in use returns here, so no preferences are cleared and
                // no restart happens.
                if (oldHost.equals(newHost)) return;
                // The new host is set before preferences are cleared and the restart is scheduled,
                // so the restarted process picks it up.
                NetworkManager.getInstance().setHost(newHost);
                // Wipes all values held by PrefsHelper for this activity, so the restarted process
                // starts without state saved under the old setting.
                PrefsHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // The 2000 ms delay lets the toast appear first; onKillProcess runs before the
                // restart so Umeng can save its session data before the process goes away.
                AsyncRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        return modelItemChange;
    }

    /**
     * Builds every item, then chains them into one DebugModel; the order of the appendItem calls
     * at the end sets the order of the panel.
     */
    public static DebugModel buildDebugModel(Activity activity) {

        DebugModelItem environmentItem = buildEnvironmentItem(activity);
        // Free-text item whose shown value is read from PropertiesStore with a null default.
        DebugModelItem phpChannelItem = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // An empty input skips the number check and is stored as is, which clears the
                // value; a non-empty input must parse as an int, so "12" passes while "1a" shows a
                // toast and returns false without storing.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Integer.parseInt(value);
                    } catch (Exception ex) {
                        ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                // The raw string is stored, not the parsed number, so "+12" passes parseInt and is
                // saved as "+12".
                PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Choose-one item whose options carry the ints 0, 1 and 2; the chosen int decides what
        // writeDebugFile receives.
        DebugModelItem channelModeItem = new DebugModelItemChangeFac().b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The "" default means mode is null only if the store itself returns null, which
                // the next check still guards.
                String mode = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // Two nested substring tests pick one of three labels: both matching, only the
                // outer matching, or the outer failing.
                if (mode != null && mode.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    if (mode.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                List<ExpandItem<Integer>> list = new ArrayList<>();
                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });
                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });
                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> item) {
                // 0 writes an empty string, which clears the override; 1 and 2 write the Android
                // ID followed by one of two different decoded suffixes.
                switch (item.data()) {
                    case 0:
                        writeDebugFile("");
                        break;
                    case 1:
                        writeDebugFile(DeviceInfoUtils.getAndroidId(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        writeDebugFile(DeviceInfoUtils.getAndroidId(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;

                }
                // Unlike the host item there is no same-value check, so choosing any option, even
                // the current one, clears preferences and restarts.
                PrefsHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                AsyncRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // The shown value comes from getSavedValue once, when the model is built, together with
        // three decoded labels; it does not refresh while the panel stays open.
        DebugModelItem verifyCodeItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getSavedValue(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {

                // Same rule as the earlier numeric item: empty is allowed, and non-numeric input
                // is refused with a toast and false.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Integer.parseInt(value);
                    } catch (Exception ex) {
                        ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }

                // Stores the raw text through saveSetting, the write side of getSavedValue.
                saveSetting(value);
                return true;
            }
        });

        //uuid
        String uuid = ApiRequestParams.getDeviceId(AppHelper.getApplication());
        // Shows the device id passed through TokenCodec.buildCode; a change runs the input through
        // TokenCodec.encodeToken instead.
        DebugModelItem uuidItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(TokenCodec.buildCode(uuid),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                String temps = TokenCodec.encodeToken(value);
                // An input that encodes to an empty or null token is refused before anything is
                // written or cleared.
                if (TextUtils.isEmpty(temps)) {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                // The encoded token is written, not the text the tester typed.
                writeDebugFile(temps);
                PrefsHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                AsyncRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000L);
                return false;
            }
        });

        // Starts from the raw device id; entering one decoded sentinel string writes an empty
        // value, which clears the override.
        DebugModelItem deviceCodeItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(uuid,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    value = "";
                }
                writeDebugFile(value);
                PrefsHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                AsyncRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000L);
                return false;
            }
        });
        // Also starts from the device id; the sentinel writes an empty value, while an empty input
        // becomes the current epoch time in milliseconds as a decimal string.
        DebugModelItem consumeTimeItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(uuid,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    value = "";
                } else if (TextUtils.isEmpty(value)) {
                    value = System.currentTimeMillis() + "";
                }
                // Every path, including the timestamp case, reaches writeDebugFile, then the same
                // clear-and-restart sequence as the other device items.
                writeDebugFile(value);
                PrefsHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                AsyncRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000L);
                return false;
            }
        });
        // Shows the channel reported by ChannelUtil; the value saved here goes to PropertiesStore
        // and is not pushed back to ChannelUtil.
        DebugModelItem channelItem = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit(){
            @Override
            public String defaultValue() {
                return ChannelUtil.getChannel(AppHelper.getApplication());
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty input returns false with no toast and saves nothing; the decoded sentinel
                // is saved as an empty string, clearing the stored channel.
                if (!TextUtils.isEmpty(value)) {
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                        value = "";
                    }
                    PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // Shows AppConfig's stored code as text; a valid input is parsed and stored as an int
        // through AppConfig rather than PropertiesStore.
        DebugModelItem subChannelItem = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return AppConfig.getInstance().getStoredCode() + "";
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                if (!TextUtils.isEmpty(value)) {
                    int code = 0;
                    try {
                        code = Integer.parseInt(value);
                    } catch (Exception ex) {
                        // Toasts here use the application context, not the dialog's context passed
                        // in.
                        ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    AppConfig.getInstance().setStoredCode(code);
                    ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // Shows "0" when nothing is stored under the key.
        DebugModelItem appVersionItem = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                if (!TextUtils.isEmpty(value)) {
                    int code = 0;
                    try {
                        code = Integer.parseInt(value);
                    } catch (Exception ex) {
                        ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    // The parsed int is written back as text, so the stored value is normalized:
                    // "+007" is saved as "7".
                    PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
                    ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // The panel title is a decoded string; the model is tied to the application context, not
        // the activity.
        return DebugModel
                .newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(environmentItem)
                .appendItem(phpChannelItem)
                .appendItem(channelModeItem)
                .appendItem(verifyCodeItem)
                .appendItem(uuidItem)
                .appendItem(deviceCodeItem)
                .appendItem(consumeTimeItem)
                .appendItem(channelItem)
                .appendItem(subChannelItem)
                .appendItem(appVersionItem);
    }

    /**
     * Reads the value behind the verify-code item, defaulting to "" when none is stored.
     */
    public static String getSavedValue() {
        return PropertiesStore.getInstance()
                .getValue(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),"");
    }

    /**
     * Stores the value as given, empty strings included, with no parsing.
     */
    private static void saveSetting(String value) {
        PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),value);
    }

    /**
     * Persists a debug override in two places, PropertiesStore and one line of a file on external
     * storage, then may request account data using a stored code.
     */
    private static void writeDebugFile(String content) {
        // The value is stored unchanged before any normalizing, so an empty or sentinel value is
        // still written to the store as is.
        PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),content);
        String debugContent = content;
        // For the file line, both an empty value and the decoded sentinel become "".
        if (TextUtils.isEmpty(debugContent)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(debugContent)) {
            debugContent = "";
        }
        // The file sits at the external storage root plus a decoded relative path.
        String filePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});
        File file = new File(filePath);
        // Creates missing parent folders and the file; a failure is ignored, and the read below
        // then fails quietly as well.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        // Rebuilds the file in memory: every line not starting with the AdContextHolder prefix is
        // kept with a newline, and the old prefixed line is dropped.
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = null;
            while ((line = reader.readLine()) != null) {
                // For a file holding "a" and then a line starting with the prefix, only "a\n"
                // survives, so at most one prefixed line remains after each write.
                if (!line.startsWith(AdContextHolder.getPrefix())) {
                    sb.append(line).append("\n");
                }
            }
        } catch (Exception ex) {
        }
        // The new line is prefix, then a decoded separator, then the value, with no trailing
        // newline; the next call reads it back and replaces it.
        sb.append(AdContextHolder.getPrefix())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(debugContent);
        // FileWriter opened with append false overwrites the whole file with the rebuilt text.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
            writer.write(sb.toString());
            writer.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // After the file write, a code is read from PropertiesStore; if it is present and parses
        // as an int, requestByCode is called with it and two null arguments.
        String phpMode = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(phpMode)) {
            try {
                int code = Integer.parseInt(phpMode);
                AccountRequest.getInstance().requestByCode(code, null, null);
            } catch (Exception ex) {
                // A non-numeric stored code, or a failure thrown by the request call, is only
                // printed and does not undo the file or store writes above.
                ex.printStackTrace();
            }
        }
    }
}
