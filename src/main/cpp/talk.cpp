// talk: the native side of cn.melritra.autoScripts.Detection, on OpenCV.
#include <jni.h>
#include <opencv2/opencv.hpp>

// Detection is a singleton: the last match lives here.
static cv::Mat primary;
static cv::Size match_size;
static int x = -1, y = -1;
static float sample = 0;

static std::string text(JNIEnv *env, jstring s) {
    const char *c = env->GetStringUTFChars(s, nullptr);
    std::string r(c);
    env->ReleaseStringUTFChars(s, c);
    return r;
}

struct unreadable {};

static cv::Mat read(JNIEnv *env, jstring path, int flags) {
    std::string name = text(env, path);
    cv::Mat image = cv::imread(name, flags);
    if (!image.empty()) return image;
    env->ThrowNew(env->FindClass("java/io/FileNotFoundException"), name.c_str());
    throw unreadable();
}

// C++ exceptions become Java exceptions.
template <class F> static void guard(JNIEnv *env, F f) {
    try {
        f();
    } catch (const cv::Exception &e) {
        env->ThrowNew(env->FindClass("java/lang/RuntimeException"), e.what());
    } catch (unreadable) {
    }
}

extern "C" {

JNIEXPORT void JNICALL Java_cn_melritra_autoScripts_Detection_input_1Image(JNIEnv *env, jobject, jstring primary_path, jstring match_path) {
    guard(env, [&] {
        cv::Mat p = read(env, primary_path, cv::IMREAD_GRAYSCALE), m = read(env, match_path, cv::IMREAD_GRAYSCALE), result;
        cv::matchTemplate(p, m, result, cv::TM_CCOEFF_NORMED);
        double best;
        cv::Point at;
        cv::minMaxLoc(result, nullptr, &best, nullptr, &at);
        primary = p;
        match_size = m.size();
        x = at.x;
        y = at.y;
        sample = (float) best;
    });
}

JNIEXPORT void JNICALL Java_cn_melritra_autoScripts_Detection_Image_1Cap(JNIEnv *env, jobject, jint cap_x, jint cap_y, jint width, jint height, jstring read_path, jstring save_path) {
    guard(env, [&] {
        cv::Mat image = read(env, read_path, cv::IMREAD_UNCHANGED);
        cv::imwrite(text(env, save_path), image(cv::Rect(cap_x, cap_y, width, height)));
    });
}

JNIEXPORT void JNICALL Java_cn_melritra_autoScripts_Detection_debug_1show_1Image(JNIEnv *env, jobject) {
    guard(env, [&] {
        cv::Mat view = primary.clone();
        cv::rectangle(view, cv::Rect(cv::Point(x, y), match_size), cv::Scalar(255), 2);
        cv::imshow("talk", view);
        cv::waitKey(0);
        cv::destroyWindow("talk");
    });
}

JNIEXPORT jint JNICALL Java_cn_melritra_autoScripts_Detection_get_1x(JNIEnv *, jobject) { return x; }

JNIEXPORT jint JNICALL Java_cn_melritra_autoScripts_Detection_get_1y(JNIEnv *, jobject) { return y; }

JNIEXPORT jfloat JNICALL Java_cn_melritra_autoScripts_Detection_get_1sample(JNIEnv *, jobject) { return sample; }
}
