// Stand-in for ARouter, whose route tables come from a Gradle plugin that this build lacks:
// init finds the @Route classes among the app's own classes (those under its package).
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, Class<?>> routes = new HashMap<>();
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();
    private static Application application;

    public static void init(Application app) {
        application = app;
        routes.clear();
        providers.clear();
        ClassLoader loader = app.getClass().getClassLoader();
        String root = app.getPackageName().replace('.', '/');
        try {
            // Only file URLs are walked, so @Route classes that sit inside jars are never found,
            // unlike ARouter, whose generated tables list every route.
            for (URL url : Collections.list(loader.getResources(root))) {
                if ("file".equals(url.getProtocol())) {
                    scan(new File(url.toURI()), app.getPackageName(), loader);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter init failed", e);
        }
    }

    private static void scan(File dir, String packageName, ClassLoader loader) throws ClassNotFoundException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                scan(file, packageName + "." + name, loader);
            } else if (name.endsWith(".class")) {
                Class<?> type = Class.forName(packageName + "." + name.substring(0, name.length() - 6), false, loader);
                Route route = type.getAnnotation(Route.class);
                if (route != null) {
                    routes.put(route.path(), type);
                }
            }
        }
    }

    /**
     * ARouter throws here until init has run; this stub hands out its instance at any time.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri.getPath());
    }

    /** The routed provider of that type, made and initialised on first use. */
    public <T> T navigation(Class<? extends T> service) {
        // Routes are searched in HashMap order for any assignable class, so with several matches
        // which provider comes back is not fixed; ARouter looks providers up by the service's
        // name.
        for (Class<?> type : routes.values()) {
            if (service.isAssignableFrom(type)) {
                IProvider provider = providers.get(type);
                if (provider == null) {
                    try {
                        provider = (IProvider) type.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    provider.init(application);
                    providers.put(type, provider);
                }
                return service.cast(provider);
            }
        }
        return null;
    }

    public Object navigation(Postcard postcard, Activity activity, int requestCode) {
        Class<?> target = routes.get(postcard.getPath());
        if (target == null) {
            Log.w("ARouter", "No route for " + postcard.getPath());
            return null;
        }
        Context context = activity != null ? activity : application;
        Intent intent = new Intent(context, target).putExtras(postcard.getExtras());
        if (activity == null) {
            application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        return null;
    }
}
