/*
 * Shows a debug-tools panel of four copyable text items built from DebugChecker results. The
 * constructor attaches the shared checker to an activity; showDebugPanel then wraps the items in
 * one model and launches the panel. The four items show all results, the standard info string, the
 * detailed results with code Integer.MIN_VALUE, and all other detailed results. Each text is
 * produced in a defaultValue callback, so it reflects the checker's results at the moment the
 * library asks for it, not when the panel was built.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debug.check.CheckResult;
import com.polestar.core.debug.check.DebugChecker;
import com.polestar.core.debugtools.DebugToolsLauncher;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.polestar.core.standard.StandardInfo;

class DebugPanelBuilder {

    /**
     * The singleton checker, read by every item's callback.
     */
    private final DebugChecker checker = DebugChecker.getInstance();

    /**
     * The builder must be constructed before showDebugPanel is called, so the checker is attached
     * to the activity by then.
     */
    public DebugPanelBuilder(Activity activity) {
        checker.attach(activity);
    }

    void showDebugPanel() {

        DebugModelItem allResultsItem = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder sb = new StringBuilder();
                        // Each result becomes one line: the message alone when the name is empty,
                        // otherwise name, a decoded separator, then message. A newline goes before
                        // every entry and trim removes the leading one. Two named results
                        // therefore give "n1<sep>m1\nn2<sep>m2", and no results give an empty
                        // string. trim also strips whitespace at the ends of the first and last
                        // messages.
                        for (CheckResult result : checker.getResults()) {
                            if (TextUtils.isEmpty(result.name)) {
                                sb.append('\n');
                                sb.append(result.message);
                            }else {
                                sb.append('\n');
                                sb.append(result.name);
                                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                sb.append(result.message);
                            }
                        }
                        return sb.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
        );

        DebugModelItem standardInfoItem = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // The text is whatever StandardInfo reports when the value is requested.
                        return StandardInfo.getInfo();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
        );

        DebugModelItem minValueResultsItem = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder sb = new StringBuilder();
                        // only results whose code is Integer.MIN_VALUE
                        for (CheckResult result : checker.getDetailedResults()) {
                            if (result.code != Integer.MIN_VALUE){
                                continue;
                            }
                            if (TextUtils.isEmpty(result.name)) {
                                sb.append('\n');
                                sb.append(result.message);
                            }else {
                                sb.append('\n');
                                sb.append(result.name);
                                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                sb.append(result.message);
                            }
                        }
                        return sb.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
        );

        DebugModelItem otherResultsItem = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder sb = new StringBuilder();
                        // all results except those whose code is Integer.MIN_VALUE
                        for (CheckResult result : checker.getDetailedResults()) {
                            // The opposite test of the previous item, with the same line format.
                            if (result.code == Integer.MIN_VALUE){
                                continue;
                            }
                            if (TextUtils.isEmpty(result.name)) {
                                sb.append('\n');
                                sb.append(result.message);
                            }else {
                                sb.append('\n');
                                sb.append(result.name);
                                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                sb.append(result.message);
                            }
                        }
                        return sb.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
        );

        // The model title is a decoded constant. The model is created on the application from
        // Utils.getApp rather than on the attached activity. Items keep the order they are
        // appended in.
        DebugModel debug = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(allResultsItem)
                .appendItem(standardInfoItem)
                .appendItem(minValueResultsItem)
                .appendItem(otherResultsItem)
                ;

        // Launches the debug-tools UI with this single model.
        DebugToolsLauncher.with(Utils.getApp())
                .addModel(debug)
                .show();
    }
}
