package unnamed;

import com.polestar.core.deviceActivate.PrejudgeNatureBean;
import com.syvetor.business.scenead.PrejudgeResult;

/**
 * Decides, from the SDK's first guess, whether the install counts as organic (nature channel).
 */
public interface NaturePrejudgeCallback {
    void judgeNature(PrejudgeNatureBean prejudgeNatureBean, PrejudgeResult prejudgeResult);
}
