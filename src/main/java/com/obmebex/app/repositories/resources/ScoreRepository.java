/*
 * Contract for reading a model's Score and adding points for a scene.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.values.Score;

public interface ScoreRepository {
    Score fetchAll(String model);

    Score fetchAddScore(int sceneId, String model, int type);
}
