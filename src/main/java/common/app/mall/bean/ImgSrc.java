/*
 * Pairs a whole img tag with the local source path inside it, and derives a copy of that tag that
 * points at an uploaded address.
 */
package common.app.mall.bean;

/**
 * 富文本中的本地图片：img 为整个 img 标签，上传后 newImg 为换成网址的标签
 */
public class ImgSrc {

    public String img;
    public String newImg;
    public String localSrc;

    public ImgSrc(String img, String localSrc) {
        this.img = img;
        this.localSrc = localSrc;
    }

    public void setUrlSrc(String url) {
        // Replaces every occurrence of localSrc in img, so localSrc "/a.jpg" and url "u1" turn
        // '<img src="/a.jpg">' into '<img src="u1">' in newImg while img stays unchanged.
        newImg = img.replace(localSrc, url);
    }

}
