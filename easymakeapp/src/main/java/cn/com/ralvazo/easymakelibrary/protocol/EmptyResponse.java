/*
 * Minimal reply type whose only job is to let parseBody read the code and message.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

public class EmptyResponse extends BaseResponse<BaseResult> {

    BaseResult result;


    @Override
    public BaseResult getResult() {
        return result;
    }
}
