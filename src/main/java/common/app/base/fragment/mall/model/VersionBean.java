/*
 * Carries the version check result: the client version string, client_file, a description and two
 * integer flags. Fields missing from the response stay at their Java defaults: null for the
 * strings and 0 for the flags. Code reading client_force_update or client_download_status
 * therefore sees 0 when the server omits them.
 */
package common.app.base.fragment.mall.model;

/**
 * 版本信息（basic/version/GetVersion）
 */
public class VersionBean {

    public String client_version;
    public String client_file;
    public String client_desc;
    public int client_download_status;
    public int client_force_update;

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public String getClient_file() {
        return client_file;
    }

    public void setClient_file(String client_file) {
        this.client_file = client_file;
    }

    public String getClient_desc() {
        return client_desc;
    }

    public void setClient_desc(String client_desc) {
        this.client_desc = client_desc;
    }

    public int getClient_download_status() {
        return client_download_status;
    }

    public void setClient_download_status(int client_download_status) {
        this.client_download_status = client_download_status;
    }

    public int getClient_force_update() {
        return client_force_update;
    }

    public void setClient_force_update(int client_force_update) {
        this.client_force_update = client_force_update;
    }

}
